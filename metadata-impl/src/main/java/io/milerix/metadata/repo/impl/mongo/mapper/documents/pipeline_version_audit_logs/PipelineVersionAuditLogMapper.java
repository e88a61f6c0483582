/*
 * Converts a pipeline version audit log between its DTO and a MongoDB document; only the
 * pipeline_id field is carried in either direction, so any other state of the DTO is neither
 * stored nor restored.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.pipeline_version_audit_logs;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.pipeline_version_audit_logs.PipelineVersionAuditLog;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

public class PipelineVersionAuditLogMapper extends BaseMapper implements MongoMetaDBMapper<PipelineVersionAuditLog> {
    @Override
    public DBObject map(PipelineVersionAuditLog dto) {
        BasicDBObject basicDBObject = new BasicDBObject();
        // Written through the inherited putIfNotNull helper, the same way both lock mappers write
        // this key.
        putIfNotNull(basicDBObject, "pipeline_id", dto.getPipelineId());
        return basicDBObject;
    }

    @Override
    public PipelineVersionAuditLog parse(DBObject dbObject) {
        PipelineVersionAuditLog pipelineVersionAuditLog = new PipelineVersionAuditLog();
        // Casting here throws ClassCastException for any input that is not a BasicDBObject.
        BasicDBObject basicDBObject = (BasicDBObject) dbObject;

        pipelineVersionAuditLog.setPipelineId(getObjectValue(basicDBObject, "pipeline_id", String.class));

        return pipelineVersionAuditLog;
    }
}
