package io.milerix.platform.metadb.core.sync.service;

import com.mongodb.DBCursor;
import com.mongodb.DBObject;

import org.bson.types.ObjectId;

/**
 * Storage calls on the collections of a metadata store.
 */
public interface MetaDBService {

    DBCursor find(String collectionName, DBObject query);

    DBObject findOne(String collectionName, DBObject query);

    /**
     * Returns the id of the new document, which is also set on the inserted object.
     */
    ObjectId insert(String collectionName, DBObject dbObject);

    void update(String collectionName, DBObject update, DBObject query, boolean upsert);

    void delete(String collectionName, DBObject query);

    Long count(String collectionName, DBObject query);
}
