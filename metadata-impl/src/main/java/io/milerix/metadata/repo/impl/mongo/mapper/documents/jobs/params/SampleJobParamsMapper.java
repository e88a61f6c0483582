/*
 * Converts sample-job parameters between a SampleJobParams object and a Mongo document, in both
 * directions. getParamsDBObjectFrom writes the batch engine, a list of table sub-documents, the
 * entity configs and the cluster template, using helpers inherited from JobParamsMapper, and adds
 * the ML engine and deploy mode through putIfNotNull. getParamsFrom reads the same keys back into
 * the same shapes. A null argument gives null in either direction, and both methods must use the
 * same key names for a round trip to work.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.jobs.params;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.job.entity_configs.KVPair;
import io.milerix.metadata.impl.dto.job.params.Params;
import io.milerix.metadata.impl.dto.job.params.SampleJobParams;
import io.milerix.metadata.impl.dto.tables.PipelineTableEntity;

import java.util.List;
import java.util.stream.Collectors;

public class SampleJobParamsMapper extends JobParamsMapper {

    @Override
    public DBObject getParamsDBObjectFrom(Params params) {
        if (params != null) {
            BasicDBObject basicDBObject = new BasicDBObject();
            // The cast assumes the caller passes a SampleJobParams; any other Params subtype
            // throws ClassCastException here.
            SampleJobParams sampleJobParams = (SampleJobParams)params;
            basicDBObject.put("batch_engine", sampleJobParams.getBatchEngine());

            List<PipelineTableEntity> tables = sampleJobParams.getTables();
            // Each table becomes a sub-document with only its id and parent entity type; the table
            // list must not be null, because stream() is called on it directly.
            List<BasicDBObject> pipelineTablesList = tables.stream()
                                                           .map(table -> {
                            BasicDBObject tableDBObject = new BasicDBObject();
                            tableDBObject.put(PipelineTableEntity.ID_KEY, table.getId());
                            tableDBObject.put(PipelineTableEntity.PIPELINE_PARENT_ENTITY_TYPE_KEY, table.getParentEntityType());
                            return tableDBObject;
                        })
                                                           .collect(Collectors.toList());
            basicDBObject.put("tables", pipelineTablesList);

            List<KVPair> entityConfigs = sampleJobParams.getEntityConfigs();
            basicDBObject.put("entity_configs", getKVPairDbObjectList(entityConfigs));

            basicDBObject.put("cluster_template",
                              getClusterTemplateDBObject(sampleJobParams.getClusterTemplate()));
            // These two keys go through putIfNotNull, while the keys above are put
            // unconditionally.
            putIfNotNull(basicDBObject, "ml_engine", sampleJobParams.getMlEngine());
            putIfNotNull(basicDBObject, "deploy_mode", sampleJobParams.getDeployMode());

            return basicDBObject;
        }

        return null;
    }

    @Override
    public Params getParamsFrom(DBObject dbObject) {
        if (dbObject != null) {
            SampleJobParams sampleJobParams = new SampleJobParams();
            BasicDBObject basicDBObject = (BasicDBObject) dbObject;
            sampleJobParams.setBatchEngine(getObjectValue(basicDBObject, "batch_engine", String.class));

            // The stored "tables" array must be present, because stream() is called on it; each
            // element is rebuilt with only the id and parent entity type that the write side
            // stores.
            List<BasicDBObject> tablesList = (List<BasicDBObject>) basicDBObject.get("tables");
            List<PipelineTableEntity> pipelineTableEntityList = tablesList.stream()
                    .map(table -> {
                        PipelineTableEntity pipelineTableEntity = new PipelineTableEntity();
                        pipelineTableEntity.setId(getObjectValue(table, PipelineTableEntity.ID_KEY, String.class));
                        pipelineTableEntity.setParentEntityType(getObjectValue(table,
                                PipelineTableEntity.PIPELINE_PARENT_ENTITY_TYPE_KEY, String.class));
                        return pipelineTableEntity;
                    })
                    .collect(Collectors.toList());
            sampleJobParams.setTables(pipelineTableEntityList);


            List<DBObject> entityConfigsList = (List<DBObject>) basicDBObject.get("entity_configs");
            sampleJobParams.setEntityConfigs(getKVPairList(entityConfigsList));

            DBObject clusterTemplateDBObject = getObjectValue(basicDBObject, "cluster_template", DBObject.class);
            sampleJobParams.setClusterTemplate(getClusterTemplate(clusterTemplateDBObject));
            // ml_engine is read by a plain cast rather than getObjectValue, so a non-String value
            // stored under this key throws ClassCastException.
            sampleJobParams.setMlEngine((String) basicDBObject.get("ml_engine"));
            sampleJobParams.setDeployMode(getObjectValue(basicDBObject, "deploy_mode", String.class));

            return sampleJobParams;
        }

        return null;
    }
}
