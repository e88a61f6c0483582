/*
 * Reads and writes pipeline documents for the collection named in the MetaAPI annotation, using
 * the inherited MongoObject query helpers and a PipelineMapper for conversion. Lookups build an
 * _id query or a query derived from JSON, run it through findOne or find, and parse the results
 * into PipelineModelEntity objects. save maps the entity to a DBObject and returns the id that
 * insert reports. Both remove overloads match on _id, one taking the entity and one a bare id
 * string.
 */
package io.milerix.metadata.repo.impl.mongo.impl.collections.pipelines;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.pipelines.PipelineDAO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.pipelines.PipelineModelEntity;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.pipelines.PipelineMapper;

import java.util.List;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;

@MetaAPI(collectionName = MetaDataTableName.PIPELINES)
public class PipelineDAOImpl  extends MongoObject implements PipelineDAO<PipelineModelEntity> {

    public PipelineDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    @Override
    public PipelineModelEntity getOne(String Id) {
        BasicDBObject query = new BasicDBObject();
        // A malformed id string makes the ObjectId constructor throw IllegalArgumentException, so
        // callers must pass the 24-hex-digit form.
        query.put("_id", new ObjectId(Id));
        DBObject dbObject = findOne(query);
        MongoMetaDBMapper<PipelineModelEntity> adapter = getMapper();
        return adapter.parse(dbObject);
    }

    public List<PipelineModelEntity> get(JSONObject queryObject) {
        BasicDBObject query = getQueryObject(queryObject);
        List<DBObject> dbObjects=find(query);
        List<PipelineModelEntity> pipelineModelEntities = Lists.newArrayList();
        // One mapper instance is built here and reused for every document in the result, which is
        // added in the order find returned it.
        MongoMetaDBMapper<PipelineModelEntity> adapter = getMapper();
        dbObjects.forEach(dbObject -> pipelineModelEntities.add(adapter.parse(dbObject)));
        return pipelineModelEntities;
    }

    @Override
    public String save(PipelineModelEntity dto) {
        MongoMetaDBMapper<PipelineModelEntity> adapter = getMapper();
        DBObject dbObject=adapter.map(dto);
        return insert(dbObject);
    }

    @Override
    public void remove(PipelineModelEntity dto) {
        BasicDBObject query = new BasicDBObject();
        query.put("_id", new ObjectId(dto.getId()));
        remove(query);
    }

    public void remove(String pipelineId) {
        BasicDBObject query = new BasicDBObject();
        // This is the same _id match as remove(dto), for callers that hold only the id; the string
        // overload in the pipeline-versions DAO matches pipeline_id instead.
        query.put("_id", new ObjectId(pipelineId));
        remove(query);
    }

    @Override
    public MongoMetaDBMapper<PipelineModelEntity> getMapper() {
        return new PipelineMapper();
    }
}
