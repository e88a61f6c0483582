/*
 * Base class for the collection DAOs. It finds which Mongo collection a subclass works on from the
 * @MetaAPI annotation on its runtime class. It then forwards each query, insert, update and count
 * to the shared MetaDataService along with that collection name. Subclasses supply a mapper that
 * turns DTOs into DBObjects and back.
 */
package io.milerix.metadata.repo.impl.mongo.impl.collections;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dto.DTO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;

import java.util.List;

import org.json.simple.JSONObject;

public abstract class MongoObject {

    private MetaDataService metaDataService;

    public MongoObject(MetaDataService metaDataService) {
        this.metaDataService = metaDataService;
    }

    public String getCollectionName() {
        MetaAPI metadata = this.getClass().getAnnotation(MetaAPI.class);
        MetaDataTableName metaDataTableName = metadata.collectionName();
        return metaDataTableName.name().toLowerCase();

    }

    public abstract <T extends DTO> MongoMetaDBMapper<T> getMapper();


    /**
     * Serializes the json-simple object to JSON text and parses that text back, so it becomes a
     * Mongo query document.
     */
    protected BasicDBObject getQueryObject(JSONObject query) {
        return BasicDBObject.parse(query.toJSONString());
    }


    protected List<DBObject> find(DBObject query) {
        return metaDataService.find(getCollectionName(), query);
    }

    protected List<DBObject> findAndSort(DBObject searchQuery, DBObject sortQuery) {
        return metaDataService.findAndSort(getCollectionName(), searchQuery, sortQuery);
    }

    protected DBObject findOne(DBObject query) {
        return metaDataService.findOne(getCollectionName(), query);
    }

    protected void remove(DBObject query) {
        metaDataService.remove(getCollectionName(), query);
    }

    protected String insert(DBObject dbObject) {
        return metaDataService.insert(getCollectionName(), dbObject);
    }

    protected void update(DBObject dbObject, DBObject searchObject) {
        metaDataService.update(getCollectionName(), dbObject, searchObject);
    }

    protected void set(DBObject dbObject, String id) {
        metaDataService.set(getCollectionName(), dbObject, id);
    }

    protected Long count(DBObject query) {
        return metaDataService.count(getCollectionName(), query);
    }
}
