/*
 * Converts name/value pairs, singly or as lists, to and from MongoDB documents with the keys key
 * and value. No method returns null: a null pair gives an empty document or a blank KVPair, and a
 * null list gives an empty list. List order and length are preserved.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.jobs.params;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.job.entity_configs.KVPair;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

import java.util.ArrayList;
import java.util.List;

public class KVPairMapper extends BaseMapper {

    public DBObject getKVPairDBObjectFrom(KVPair  kvPair){
        BasicDBObject dbObject = new BasicDBObject();

        if (kvPair != null) {
            // The pair's name is stored under key, not name, and read back from key.
            dbObject.put("key", kvPair.getName());
            dbObject.put("value", kvPair.getValue());
        }

        return dbObject;
    }

    public List<DBObject> getKVPairDBObjectListFrom(List<KVPair> kvPairList) {

        List<DBObject> kvPairDbList = new ArrayList<>();

        if (kvPairList != null) {

            for (KVPair kvPair : kvPairList) {
                kvPairDbList.add(getKVPairDBObjectFrom(kvPair));
            }
        }

        return kvPairDbList;
    }

    public KVPair getKVPairFrom(DBObject dbObject){
        KVPair kvPair = new KVPair();

        if (dbObject != null) {
            // Throws ClassCastException if the element is not a BasicDBObject.
            BasicDBObject basicDBObject = (BasicDBObject) dbObject;

            kvPair.setName(getObjectValue(basicDBObject, "key", String.class));
            kvPair.setValue(getObjectValue(basicDBObject, "value", String.class));
        }

        return kvPair;
    }

    public List<KVPair> getKVPairListFrom(List<DBObject> dbObjectList) {
        List<KVPair> kvPairList = new ArrayList<>();

        if (dbObjectList != null) {

            for (DBObject dbObject : dbObjectList) {
                kvPairList.add(getKVPairFrom(dbObject));
            }
        }

        return kvPairList;
    }
}
