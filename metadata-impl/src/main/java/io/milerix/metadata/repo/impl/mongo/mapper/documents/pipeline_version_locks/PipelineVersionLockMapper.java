/*
 * Converts a pipeline version lock between its DTO and a MongoDB document that carries only
 * pipeline_id; map and parse mirror each other on that one key, so a round trip keeps just that
 * field.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.pipeline_version_locks;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.pipeline_version_locks.PipelineVersionLock;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

public class PipelineVersionLockMapper extends BaseMapper implements MongoMetaDBMapper<PipelineVersionLock> {
    @Override
    public DBObject map(PipelineVersionLock dto) {
        // A null dto throws NullPointerException at the getter below, since map does no null
        // check.
        BasicDBObject basicDBObject = new BasicDBObject();
        putIfNotNull(basicDBObject, "pipeline_id", dto.getPipelineId());
        return basicDBObject;
    }

    @Override
    public PipelineVersionLock parse(DBObject dbObject) {
        PipelineVersionLock pipelineVersionLock = new PipelineVersionLock();
        BasicDBObject basicDBObject = (BasicDBObject) dbObject;
        pipelineVersionLock.setPipelineId(getObjectValue(basicDBObject, "pipeline_id", String.class));
        return pipelineVersionLock;
    }
}
