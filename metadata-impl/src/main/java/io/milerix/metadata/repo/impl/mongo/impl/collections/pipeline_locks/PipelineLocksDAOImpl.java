/*
 * Keeps PipelineLock records: it saves them as new documents, fetches one by _id or many by a JSON
 * filter, and deletes all locks of a pipeline. Each read and write goes through a freshly built
 * PipelineLockMapper, and the inherited MongoObject methods do the actual store access.
 */
package io.milerix.metadata.repo.impl.mongo.impl.collections.pipeline_locks;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.pipeline_locks.PipelineLockDAO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.pipeline_locks.PipelineLock;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.pipeline_locks.PipelineLockMapper;

import java.util.List;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;

/**
 * DAO for pipeline locks. Lookups go by _id; removes go by pipeline_id.
 */
@MetaAPI(collectionName = MetaDataTableName.PIPELINE_LOCKS)
public class PipelineLocksDAOImpl extends MongoObject implements PipelineLockDAO<PipelineLock> {

    public PipelineLocksDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    @Override
    public PipelineLock getOne(String Id) {
        BasicDBObject query = new BasicDBObject();
        // A malformed Id makes the ObjectId constructor throw, so no query is sent.
        query.put("_id", new ObjectId(Id));
        return getMapper().parse(findOne(query));
    }

    public List<PipelineLock> get(JSONObject queryObject) {
        List<PipelineLock> pipelineLocks = Lists.newArrayList();
        find(getQueryObject(queryObject)).forEach(dbObject -> pipelineLocks.add(getMapper().parse(dbObject)));
        return pipelineLocks;
    }

    @Override
    public String save(PipelineLock dto) {
        // The id string returned is whatever the inherited insert reports for the new document.
        return insert(getMapper().map(dto));
    }

    /**
     * PipelineLock holds no id, so this removes every document with the dto's pipelineId, as
     * remove(String) does.
     */
    @Override
    public void remove(PipelineLock dto) {
        remove(dto.getPipelineId());
    }

    public void remove(String pipelineId) {
        BasicDBObject query = new BasicDBObject();
        // The filter uses the raw string, unlike the ObjectId used for _id, so a lock stored with
        // pipeline_id "p1" is removed by remove("p1") along with any other lock of that pipeline.
        query.put("pipeline_id", pipelineId);
        this.remove(query);
    }

    @Override
    public MongoMetaDBMapper<PipelineLock> getMapper() {
        return new PipelineLockMapper();
    }
}
