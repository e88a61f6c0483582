/*
 * Converts a pipeline entity between its DTO and a MongoDB document with one field per DTO
 * property. map copies fifteen properties under fixed keys, mixing snake_case and camelCase names,
 * and parse reads the same keys back plus _id. Each key string in map must match the one in parse,
 * or that field is lost on a round trip.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.pipelines;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.pipelines.PipelineModelEntity;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

import java.util.Date;

public class PipelineMapper extends BaseMapper implements MongoMetaDBMapper<PipelineModelEntity> {

    @Override
    public DBObject map(PipelineModelEntity dto) {
        // Every property is put directly, with no null check, so null properties are stored as
        // keys holding null; a null dto throws NullPointerException at the first getter.
        BasicDBObject dbObject = new BasicDBObject();

        dbObject.put("name", dto.getName());
        dbObject.put("description", dto.getDescription());
        dbObject.put("batch_engine", dto.getBatch_engine());
        dbObject.put("ml_engine", dto.getMlEngine());
        dbObject.put("domainId", dto.getDomainId());
        dbObject.put("metadata_version", dto.getMetadata_version());
        dbObject.put("dummyJobId", dto.getDummyJobId());
        dbObject.put("createdAt", dto.getCreatedAt());
        dbObject.put("createdBy", dto.getCreatedBy());
        dbObject.put("modifiedAt", dto.getModifiedAt());
        dbObject.put("modifiedBy", dto.getModifiedBy());
        dbObject.put("versions_count", dto.getVersions_count());
        dbObject.put("active_version_id", dto.getActive_version_id());
        dbObject.put("state", dto.getState());
        dbObject.put("stateModifiedBy", dto.getStateModifiedBy());
        return dbObject;
    }

    @Override
    public PipelineModelEntity parse(DBObject dbObj) {
        // The cast requires a BasicDBObject and throws ClassCastException for any other DBObject
        // implementation.
        BasicDBObject dbObject = (BasicDBObject) dbObj;
        PipelineModelEntity pipelineModelEntity = new PipelineModelEntity();

        // _id is requested as a String; map never writes it, so it comes only from documents that
        // already carry one.
        pipelineModelEntity.setId(getObjectValue(dbObject, "_id", String.class));
        pipelineModelEntity.setName(getObjectValue(dbObject, "name", String.class));
        pipelineModelEntity.setDescription(getObjectValue(dbObject, "description", String.class));
        pipelineModelEntity.setDomainId(getObjectValue(dbObject, "domainId", String.class));
        pipelineModelEntity.setBatch_engine(getObjectValue(dbObject, "batch_engine", String.class));
        pipelineModelEntity.setMlEngine(getObjectValue(dbObject, "ml_engine", String.class));
        pipelineModelEntity.setMetadata_version(getObjectValue(dbObject, "metadata_version", Integer.class));
        // createdAt and modifiedAt are requested as Date values here, unlike the String timestamps
        // requested by the versions mapper.
        pipelineModelEntity.setCreatedAt(getObjectValue(dbObject, "createdAt", Date.class));
        pipelineModelEntity.setCreatedBy(getObjectValue(dbObject, "createdBy", String.class));
        pipelineModelEntity.setDummyJobId(getObjectValue(dbObject, "dummyJobId", String.class));
        pipelineModelEntity.setModifiedAt(getObjectValue(dbObject, "modifiedAt", Date.class));
        pipelineModelEntity.setModifiedBy(getObjectValue(dbObject, "modifiedBy", String.class));
        pipelineModelEntity.setVersions_count(getObjectValue(dbObject, "versions_count", Integer.class));
        pipelineModelEntity.setActive_version_id(getObjectValue(dbObject, "active_version_id", String.class));
        pipelineModelEntity.setState(getObjectValue(dbObject, "state", String.class));
        pipelineModelEntity.setStateModifiedBy(getObjectValue(dbObject, "stateModifiedBy", String.class));
        return pipelineModelEntity;
    }
}
