/*
 * Converts source entities to and from MongoDB documents through a SourceMapper, while the
 * inherited findOne, find, insert and remove do the storage work. Lookups and deletes by id first
 * turn the string into an ObjectId, which throws IllegalArgumentException for a malformed id.
 * Query-based reads translate a JSON object through the inherited getQueryObject before calling
 * find.
 */
package io.milerix.metadata.repo.impl.mongo.impl.collections.sources;

import com.google.common.base.Throwables;
import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.sources.SourceDAO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.sources.SourceEntity;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.sources.SourceMapper;

import java.util.ArrayList;
import java.util.List;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;

/**
 * DAO for source documents. getOne and remove match _id as an ObjectId.
 */
@MetaAPI(collectionName = MetaDataTableName.SOURCES)
public class SourceDAOImpl  extends MongoObject implements SourceDAO<SourceEntity> {

    public SourceDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    @Override
    public MongoMetaDBMapper<SourceEntity> getMapper() {
        // A new mapper is built on every call, so no mapper state is shared between calls.
        return new SourceMapper();
    }

    @Override
    public SourceEntity getOne(String Id) {
        BasicDBObject query = new BasicDBObject();
        query.put("_id", new ObjectId(Id));
        DBObject sourceDBObject = findOne(query);
        // findOne's result goes straight to parse without a null check, so a missing id is handled
        // however the mapper treats that input.
        return getMapper().parse(sourceDBObject);
    }

    public List<SourceEntity> get(JSONObject queryObject) {
        ArrayList<SourceEntity> sources=Lists.newArrayList();
        try{
            BasicDBObject query = getQueryObject(queryObject);
            List<DBObject> dbObjects=find(query);
            // getMapper is called inside the loop, so each document gets its own mapper.
            dbObjects.forEach(dbObject -> {
                // Results are appended in the order find returns them.
                sources.add(getMapper().parse(dbObject));
            });
        }catch (Exception e){
           // Throwables.propagate rethrows runtime exceptions and errors unchanged and wraps
           // checked ones in RuntimeException. The return below is reached only when nothing
           // failed.
           Throwables.propagate(e);
        }
        return sources;
    }

    @Override
    public String save(SourceEntity dto) {
        MongoMetaDBMapper<SourceEntity> adapter = getMapper();
        DBObject sourceObj = adapter.map(dto);
        // The string that insert returns is passed back unchanged as the result of save.
        return insert(sourceObj);
    }

    @Override
    public void remove(SourceEntity dto) {
        BasicDBObject query = new BasicDBObject();
        query.put("_id", new ObjectId(dto.getId()));
        // Only the dto's id is used, so its other fields do not narrow which documents are
        // deleted.
        remove(query);
    }
}
