/*
 * Each call looks up the named collection on the MetaStore afresh and forwards to the matching
 * driver method. The class keeps no state beyond that store reference, which is fixed at
 * construction.
 */
package io.milerix.platform.metadb.core.sync.service;

import com.mongodb.DBCursor;
import com.mongodb.DBObject;

import io.milerix.platform.metadb.core.sync.store.MetaStore;

import org.bson.types.ObjectId;

/**
 * MetaDBService on the collections of a MetaStore, through the MongoDB driver.
 */
public class MongoDBServiceImpl implements MetaDBService {

    private static final String MONGO_DOCUMENT_ID_KEY = "_id";

    private final MetaStore metaStore;

    public MongoDBServiceImpl(final MetaStore metaStore) {
        this.metaStore = metaStore;
    }

    @Override
    public DBCursor find(final String collectionName, final DBObject query) {
        return metaStore.getCollection(collectionName).find(query);
    }

    @Override
    public DBObject findOne(final String collectionName, final DBObject query) {
        return metaStore.getCollection(collectionName).findOne(query);
    }

    @Override
    public ObjectId insert(final String collectionName, final DBObject dbObject) {
        metaStore.getCollection(collectionName).insert(dbObject);
        // The driver sets _id on the object when the caller leaves it out, so the id is read back
        // from the same object after insert; a caller-supplied _id must be an ObjectId or the cast
        // throws.
        return (ObjectId) dbObject.get(MONGO_DOCUMENT_ID_KEY);
    }

    @Override
    public void update(final String collectionName, final DBObject update, final DBObject query, final boolean upsert) {
        // The interface takes the update before the query but the driver wants the query first, so
        // they swap here. The final false limits the change to one matching document.
        metaStore.getCollection(collectionName).update(query, update, upsert, false);
    }

    @Override
    public void delete(final String collectionName, final DBObject query) {
        metaStore.getCollection(collectionName).remove(query);
    }

    @Override
    public Long count(final String collectionName, final DBObject query) {
        return metaStore.getCollection(collectionName).count(query);
    }
}
