package io.milerix.metadata.repo.impl.mongo.impl.collections.pipeline_locks;

import com.mongodb.BasicDBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.pipeline_locks.PipelineLockDAO;
import io.milerix.metadata.api.dto.DTO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.pipeline_locks.PipelineLock;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;

import java.util.List;

import org.json.simple.JSONObject;

/**
 * DAO for pipeline locks. Only remove(String) reaches the store; the other methods return null or
 * do nothing.
 */
@MetaAPI(collectionName = MetaDataTableName.PIPELINE_LOCKS)
public class PipelineLocksDAOImpl extends MongoObject implements PipelineLockDAO<PipelineLock> {

    public PipelineLocksDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    @Override
    public PipelineLock getOne(String Id) {
        return null;
    }

    public List<PipelineLock> get(JSONObject queryObject) {
        return null;
    }

    @Override
    public String save(PipelineLock dto) {
        return null;
    }

    @Override
    public void remove(PipelineLock dto) {

    }

    /**
     * Releases every lock held for the pipeline by deleting all documents whose pipeline_id string
     * matches.
     */
    public void remove(String pipelineId) {
        BasicDBObject query = new BasicDBObject();
        query.put("pipeline_id", pipelineId);
        this.remove(query);
    }

    @Override
    public <T extends DTO> MongoMetaDBMapper<T> getMapper() {
        return null;
    }
}
