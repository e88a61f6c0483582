/*
 * Converts a pipeline lock between its DTO and a MongoDB document holding a single pipeline_id
 * field; map builds the document and parse rebuilds the DTO from it, using the key helpers
 * inherited from BaseMapper.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.pipeline_locks;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.pipeline_locks.PipelineLock;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

public class PipelineLockMapper extends BaseMapper implements MongoMetaDBMapper<PipelineLock> {
    @Override
    public DBObject map(PipelineLock dto) {
        BasicDBObject basicDBObject = new BasicDBObject();
        putIfNotNull(basicDBObject, "pipeline_id", dto.getPipelineId());
        return basicDBObject;
    }

    @Override
    public PipelineLock parse(DBObject dbObject) {
        PipelineLock pipelineLock = new PipelineLock();
        // The cast requires a BasicDBObject; any other DBObject implementation throws
        // ClassCastException here.
        BasicDBObject basicDBObject = (BasicDBObject) dbObject;

        pipelineLock.setPipelineId(getObjectValue(basicDBObject, "pipeline_id", String.class));

        return pipelineLock;
    }
}
