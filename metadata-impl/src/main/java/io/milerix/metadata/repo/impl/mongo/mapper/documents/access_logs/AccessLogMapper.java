/*
 * Maps an AccessLog to and from a document that carries only its pipelineId, as a plain string
 * field.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.access_logs;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.access_logs.AccessLog;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

public class AccessLogMapper<Access> extends BaseMapper implements MongoMetaDBMapper<AccessLog> {

    @Override
    public DBObject map(AccessLog dto) {
        BasicDBObject basicDBObject = new BasicDBObject();

        // A null pipelineId leaves the key out, and parse then sets the pipelineId to null.
        putIfNotNull(basicDBObject, "pipelineId", dto.getPipelineId());

        return basicDBObject;
    }

    @Override
    public AccessLog parse(DBObject dbObject) {
        AccessLog accessLog = new AccessLog();

        BasicDBObject basicDBObject = (BasicDBObject)dbObject;

        // A pipelineId stored as an ObjectId would come back as its hex string.
        accessLog.setPipelineId(getObjectValue(basicDBObject, "pipelineId", String.class));

        return accessLog;
    }

}
