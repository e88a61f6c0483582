/*
 * Persists PipelineProperties documents and treats pipeline_id as the key for upserts. update
 * looks up the pipeline's existing document through findPipeline, then either inserts the mapped
 * dto or overwrites the documents matching that pipeline_id. Reads by _id, by JSON filter and by
 * pipeline_id all parse stored documents with a new PipelinePropertiesMapper each time. Deletes,
 * unlike update, go by _id, taken from the dto or passed in directly.
 */
package io.milerix.metadata.repo.impl.mongo.impl.collections.pipeline_properties;

import com.google.common.base.Throwables;
import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.pipeline_properties.PipelinePropertiesDAO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.pipeline_properties.PipelineProperties;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.pipeline_properties.PipelinePropertiesMapper;

import java.util.List;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;

@MetaAPI(collectionName = MetaDataTableName.PIPELINE_PROPERTIES)
public class PipelinePropertiesDAOImpl extends MongoObject implements PipelinePropertiesDAO<PipelineProperties> {

    public PipelinePropertiesDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    @Override
    public PipelineProperties getOne(String id) {
        BasicDBObject query = new BasicDBObject();
        query.put("_id", new ObjectId(id));
        DBObject propertiesDBObject = this.findOne(query);
        return getMapper().parse(propertiesDBObject);
    }

    public List<PipelineProperties> get(JSONObject queryObject) {
        List<PipelineProperties> pipelineProperties = Lists.newArrayList();
        List<DBObject> dbObjects = this.find(getQueryObject(queryObject));
        dbObjects.forEach(dbObject -> pipelineProperties.add(getMapper().parse(dbObject)));
        return pipelineProperties;
    }

    @Override
    public String save(PipelineProperties dto) {
        MongoMetaDBMapper<PipelineProperties> mapper = getMapper();
        DBObject dbObject = mapper.map(dto);
        return this.insert(dbObject);
    }

    /*
        Updates the properties
        If called for the first time, creates new properties document
     */
    public String update(PipelineProperties dto) {
        MongoMetaDBMapper<PipelineProperties> mapper  = getMapper();
        // The dto is mapped before the lookup so the same document serves both the insert branch
        // and the update branch.
        DBObject dbObject = mapper.map(dto);
        PipelineProperties existingDTO = findPipeline(dto.getPipelineId());
        // A found document whose parsed pipelineId is null counts as absent, so the dto is
        // inserted as a new document instead of updating it.
        if(existingDTO == null || existingDTO.getPipelineId() == null){
            return this.insert(dbObject);
        }
        BasicDBObject searchObject = new BasicDBObject();
        searchObject.put("pipeline_id", dto.getPipelineId());
        // The mapped dto is the first argument and the pipeline_id filter the second.
        this.update(dbObject,searchObject);
        // The id returned is that of the first document findPipeline found, since the update call
        // yields no id; for pipeline "p1" stored under _id X, every call after the first returns
        // X.
        return existingDTO.getId();
    }

    @Override
    public void remove(PipelineProperties dto) {
        BasicDBObject query = new BasicDBObject();
        // Removal is by _id, so the dto's id must be a valid ObjectId hex string; its pipelineId
        // is ignored.
        query.put("_id", new ObjectId(dto.getId()));
        this.remove(query);
    }

    public void remove(String id) {
        BasicDBObject query = new BasicDBObject();
        query.put("_id", new ObjectId(id));
        this.remove(query);
    }

    @Override
    public MongoMetaDBMapper<PipelineProperties> getMapper() {
        return new PipelinePropertiesMapper();
    }

    /**
     * Returns the first properties document for the pipeline, in the order find returns them.
     * Returns null when none exist. A store or parse error is printed and rethrown, so update never
     * takes it for an absent document.
     */
    public PipelineProperties findPipeline(String pipelineId) {
        try {

            BasicDBObject query = new BasicDBObject();
            query.put("pipeline_id", pipelineId);
            List<PipelineProperties> pipelinePropertiesList = Lists.newArrayList();
            List<DBObject> dbObjects = this.find(query);
            dbObjects.forEach(dbObject -> {
                PipelineProperties pipelineProperties = getMapper().parse(dbObject);
                pipelinePropertiesList.add(pipelineProperties);
            });
            // Only an empty result returns null; with several matches all are parsed but only the
            // first is kept.
            if (pipelinePropertiesList.size() <= 0) return null;
            return pipelinePropertiesList.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            Throwables.propagate(e);
        }
        // propagate always throws, so this line is never reached; it satisfies Java's rule that
        // every path returns a value.
        return null;
    }
}
