/*
 * Maps a PipelineAuditLog to and from a Mongo document that carries only its pipeline id under
 * "pipeline_id"; map and parse must use the same key for the value to survive a round trip.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.pipeline_audit_logs;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.pipeline_audit_logs.PipelineAuditLog;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

public class PipelineAuditLogMapper extends BaseMapper implements MongoMetaDBMapper<PipelineAuditLog> {

    @Override
    public DBObject map(PipelineAuditLog dto) {
        BasicDBObject basicDBObject = new BasicDBObject();
        putIfNotNull(basicDBObject, "pipeline_id", dto.getPipelineId());
        return basicDBObject;
    }

    @Override
    public PipelineAuditLog parse(DBObject dbObject) {
        PipelineAuditLog pipelineAuditLog = new PipelineAuditLog();
        // parse has no null check, and the cast requires the argument to be a BasicDBObject.
        BasicDBObject basicDBObject = (BasicDBObject)dbObject;
        pipelineAuditLog.setPipelineId(getObjectValue(basicDBObject, "pipeline_id", String.class));
        return pipelineAuditLog;
    }

}
