/*
 * Maps PendingCDCEntity to and from a MongoDB document. Both directions ignore their argument: map
 * returns a new empty document on each call, and parse returns a new entity on each call, so even
 * null input does not fail.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.pending_cdc;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.pending_cdc.PendingCDCEntity;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

/**
 * PendingCDCEntity has no fields, so nothing is written or read.
 */
public class PendingCDCMapper extends BaseMapper implements MongoMetaDBMapper<PendingCDCEntity> {

    @Override
    public DBObject map(PendingCDCEntity dto) {
        return new BasicDBObject();
    }

    @Override
    public PendingCDCEntity parse(DBObject dbObject) {
        return new PendingCDCEntity();
    }
}
