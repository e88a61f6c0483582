/*
 * Maps the parameters of an entity-deletion job to and from a MongoDB document, as the
 * JobParamsMapper for DeleteEntityParams. Writing casts the Params and stores its scalars, its
 * entity configs as a list of key/value documents and its cluster template as a nested document,
 * using helpers inherited from JobParamsMapper. Reading reverses the same keys. Both directions
 * return null for null input, unlike ClusterTemplateMapper, which returns empty objects.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.jobs.params;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.job.params.DeleteEntityParams;
import io.milerix.metadata.impl.dto.job.params.Params;

import java.util.List;

public class DeleteEntityParamsMapper extends JobParamsMapper {

    @Override
    public DBObject getParamsDBObjectFrom(Params params) {

        if (params != null) {
            BasicDBObject dbObject = new BasicDBObject();

            // The cast throws ClassCastException if any other Params subtype is passed, so callers
            // must pick this mapper by job type.
            DeleteEntityParams deleteEntityParams = (DeleteEntityParams) params;

            dbObject.put("entityId", deleteEntityParams.getEntityId());
            dbObject.put("entityType", deleteEntityParams.getEntityType());
            dbObject.put("purgeMetaData", deleteEntityParams.getPurgeMetaData());
            // The getPurgeData value is stored under purgeHDFSData and read back from that key, so
            // the key must not be renamed on only one side.
            dbObject.put("purgeHDFSData", deleteEntityParams.getPurgeData());
            dbObject.put("batch_engine", deleteEntityParams.getBatchEngine());
            dbObject.put("entity_configs", getKVPairDbObjectList(deleteEntityParams.getEntityConfigs()));
            dbObject.put("cluster_template", getClusterTemplateDBObject(deleteEntityParams.getClusterTemplate()));

            // Only these two keys go through putIfNotNull, while every key above is put even when
            // its value is null.
            putIfNotNull(dbObject, "ml_engine", deleteEntityParams.getMlEngine());
            putIfNotNull(dbObject, "deploy_mode", deleteEntityParams.getDeployMode());

            return dbObject;
        }

        return null;
    }

    @Override
    public Params getParamsFrom(DBObject dbObject) {
        DeleteEntityParams deleteEntityParams = null;

        if (dbObject != null) {
            deleteEntityParams = new DeleteEntityParams();

            BasicDBObject basicDBObject = (BasicDBObject) dbObject;

            deleteEntityParams.setEntityId(getObjectValue(basicDBObject, "entityId", String.class));
            deleteEntityParams.setEntityType(getObjectValue(basicDBObject, "entityType", String.class));
            deleteEntityParams.setBatchEngine(getObjectValue(basicDBObject, "batch_engine", String.class));
            deleteEntityParams.setPurgeMetaData(getObjectValue(basicDBObject, "purgeMetaData", Boolean.class));
            deleteEntityParams.setPurgeData(getObjectValue(basicDBObject, "purgeHDFSData", Boolean.class));

            // getOrDefault supplies an empty list when entity_configs is absent from the document,
            // so getKVPairList receives a list rather than null.
            deleteEntityParams.setEntityConfigs(
                    getKVPairList((List<DBObject>) basicDBObject.getOrDefault("entity_configs", Lists.newArrayList())));

            DBObject clusterTemplateDBObject = getObjectValue(basicDBObject, "cluster_template", DBObject.class);
            deleteEntityParams.setClusterTemplate(getClusterTemplate(clusterTemplateDBObject));
            // ml_engine is read by a direct String cast rather than getObjectValue, so a stored
            // value of another type throws ClassCastException here.
            deleteEntityParams.setMlEngine((String)basicDBObject.get("ml_engine"));
            deleteEntityParams.setDeployMode(getObjectValue(basicDBObject, "deploy_mode", String.class));
        }

        return deleteEntityParams;
    }
}
