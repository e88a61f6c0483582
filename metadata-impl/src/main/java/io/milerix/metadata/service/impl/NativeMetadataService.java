/*
 * Implements MetaDataService by calling a MetaDBService in-process, backed by a MongoDBMetaStore
 * taken from getInstance with or without configuration Properties. Reads turn the service's
 * cursors into DBObject lists or return single objects. Writes pass DBObjects through, and ids
 * travel as hex strings converted to and from ObjectId.
 */
package io.milerix.metadata.service.impl;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DBCursor;
import com.mongodb.DBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.platform.metadb.core.sync.service.MetaDBService;
import io.milerix.platform.metadb.core.sync.service.MongoDBServiceImpl;
import io.milerix.platform.metadb.core.sync.store.MetaStore;
import io.milerix.platform.metadb.core.sync.store.MongoDBMetaStore;

import java.util.List;
import java.util.Properties;

import org.bson.types.ObjectId;

public class NativeMetadataService implements MetaDataService{

    private static String MONGO_DOCUMENT_ID_KEY = "_id";
    MetaDBService metaDBService;

    MetaStore metaStore;

    public NativeMetadataService(Properties metadbServiceConf) {
        metaStore = MongoDBMetaStore.getInstance(metadbServiceConf);
        metaDBService = new MongoDBServiceImpl(metaStore);
    }

    public NativeMetadataService(){
        metaStore = MongoDBMetaStore.getInstance();
        metaDBService = new MongoDBServiceImpl(metaStore);
    }

    @Override
    public List<DBObject> find(String collectionName, DBObject query) {
        DBCursor dbObjects = metaDBService.find(collectionName, query);
        // An empty cursor yields a new empty list; otherwise toArray loads every matching document
        // into memory.
        return dbObjects.size() > 0? dbObjects.toArray(): Lists.newArrayList();
    }

    @Override
    public List<DBObject> findAndSort(String collectionName, DBObject searchQuery, DBObject sortQuery){
        // sort is applied to the cursor before size or toArray reads from it, so the list comes
        // back in sortQuery order.
        DBCursor dbObjects = metaDBService.find(collectionName, searchQuery).sort(sortQuery);
        return dbObjects.size() > 0? dbObjects.toArray(): Lists.newArrayList();
    }

    @Override
    public DBObject findOne(String collectionName, DBObject query) {
        return metaDBService.findOne(collectionName, query);
    }

    @Override
    public void remove(String collectionName, DBObject query) {
        metaDBService.delete(collectionName, query);
    }

    @Override
    public String insert(final String collectionName, final DBObject dbObject) {
        ObjectId objectId = metaDBService.insert(collectionName, dbObject);
        // A null id from the service becomes a NullPointerException with this message; otherwise
        // the id is returned in its 24-character hex form.
        Preconditions.checkNotNull(objectId, "Cannot save object metadata");
        return objectId.toHexString();
    }

    @Override
    public void update(String collectionName, DBObject dbObject, DBObject searchObject) {
        // need this to build mongo's $set operator
        BasicDBObject setDBObject = new BasicDBObject();
        // Wrapped as {"$set": dbObject}, the Mongo update operator that changes only the listed
        // fields.
        setDBObject.put("$set", dbObject);
        metaDBService.update(collectionName, setDBObject, searchObject, true);
    }

    @Override
    public void set(String collectionName, DBObject dbObject, String id) {
        DBObject searchObject = new BasicDBObject();
        // new ObjectId throws IllegalArgumentException when id is not a valid 24-hex-digit string;
        // unlike update, dbObject is passed on without a $set wrapper.
        searchObject.put(MONGO_DOCUMENT_ID_KEY, new ObjectId(id));
        metaDBService.update(collectionName, dbObject, searchObject, true);
    }

    @Override
    public Long count(final String collectionName, final DBObject queryDBObject){
        return metaDBService.count(collectionName, queryDBObject);
    };

    public void close() {
        // nothing to close
    };
}
