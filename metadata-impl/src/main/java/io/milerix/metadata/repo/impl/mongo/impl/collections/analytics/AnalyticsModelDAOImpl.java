/*
 * Persists analytics model documents in the PIPELINE_ANALYTICS_MODELS collection. Lookups go by
 * the document _id, by pipeline_id stored as an ObjectId (optionally narrowed by the string
 * analytics_model_node_id), or by a raw JSON query. Found documents pass through the private
 * getList and getModel helpers or go straight to a new AnalyticsModelMapper. Saving maps the
 * entity and inserts it, returning what the service's insert returns, and removal deletes by the
 * entity's id.
 */
package io.milerix.metadata.repo.impl.mongo.impl.collections.analytics;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.analytics.AnalyticsModelDAO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.analytics_model.AnalyticsModelEntity;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.analytics.AnalyticsModelMapper;

import java.util.List;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;

@MetaAPI(collectionName = MetaDataTableName.PIPELINE_ANALYTICS_MODELS)
public class AnalyticsModelDAOImpl extends MongoObject implements AnalyticsModelDAO<AnalyticsModelEntity> {

    public AnalyticsModelDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    /**
     * Returns an empty list when the result list is null. Null entries inside the list become null
     * elements through getModel.
     */
    private List<AnalyticsModelEntity> getList(List<DBObject> dbObjects) {
        List<AnalyticsModelEntity> analyticsModelEntities = Lists.newArrayList();
        if (dbObjects != null) {
            dbObjects.forEach(dbObject -> {
                analyticsModelEntities.add(getModel(dbObject));
            });
        }
        return analyticsModelEntities;
    }

    /**
     * Returns null for a missing document instead of passing null to the mapper.
     */
    private AnalyticsModelEntity getModel(DBObject analyticsDBObject) {
        if (analyticsDBObject != null) {
            return getMapper().parse(analyticsDBObject);
        }
        return null;
    }

    public List<AnalyticsModelEntity> get(String pipelineId) {
        BasicDBObject query = new BasicDBObject();
        // pipeline_id is held as an ObjectId, so the string is converted first. A string that is
        // not valid hex makes the ObjectId constructor throw.
        query.put("pipeline_id", new ObjectId(pipelineId));
        return getList(find(query));
    }

    public AnalyticsModelEntity getOne(String pipelineId, String nodeId) {
        BasicDBObject query = new BasicDBObject();
        query.put("pipeline_id", new ObjectId(pipelineId));
        // The node id is matched as a plain string, unlike pipeline_id. The result is a single
        // model, or null through getModel when nothing matches.
        query.put("analytics_model_node_id", nodeId);
        return getModel(findOne(query));
    }

    @Override
    public AnalyticsModelEntity getOne(String modelId) {
        BasicDBObject query = new BasicDBObject();
        query.put("_id", new ObjectId(modelId));
        DBObject dbObject = findOne(query);
        return getMapper().parse(dbObject);
    }

    public List<AnalyticsModelEntity> get(JSONObject queryObject) {
        BasicDBObject query = getQueryObject(queryObject);
        List<DBObject> dbObjects = find(query);
        List<AnalyticsModelEntity> analyticsModelEntities = Lists.newArrayList();
        dbObjects.forEach(dbObject -> {
            MongoMetaDBMapper<AnalyticsModelEntity> adapter = getMapper();
            AnalyticsModelEntity dto = adapter.parse(dbObject);
            analyticsModelEntities.add(dto);
        });
        return analyticsModelEntities;
    }

    @Override
    public String save(AnalyticsModelEntity dto) {
        MongoMetaDBMapper<AnalyticsModelEntity> mapper = getMapper();
        DBObject analyticsDBObject = mapper.map(dto);
        return insert(analyticsDBObject);
    }

    @Override
    public void remove(AnalyticsModelEntity dto) {
        BasicDBObject query = new BasicDBObject();
        // dto.getId() must hold a valid ObjectId string, and only the document with that _id is
        // matched.
        query.put("_id", new ObjectId(dto.getId()));
        remove(query);
    }


    @Override
    public MongoMetaDBMapper<AnalyticsModelEntity> getMapper() {
        return new AnalyticsModelMapper();
    }
}
