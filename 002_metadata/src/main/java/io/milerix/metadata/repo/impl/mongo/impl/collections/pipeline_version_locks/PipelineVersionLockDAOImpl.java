package io.milerix.metadata.repo.impl.mongo.impl.collections.pipeline_version_locks;

import com.mongodb.BasicDBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.pipeline_version_locks.PipelineVersionLockDAO;
import io.milerix.metadata.api.dto.DTO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.pipeline_version_locks.PipelineVersionLock;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;

import java.util.List;

import org.json.simple.JSONObject;

/**
 * DAO for pipeline version locks. Only remove(String) reaches the store; the other methods return
 * null or do nothing.
 */
@MetaAPI(collectionName = MetaDataTableName.PIPELINE_VERSION_LOCKS)
public class PipelineVersionLockDAOImpl extends MongoObject implements PipelineVersionLockDAO<PipelineVersionLock> {

    public PipelineVersionLockDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    @Override
    public PipelineVersionLock getOne(String Id) {
        return null;
    }

    public List<PipelineVersionLock> get(JSONObject queryObject) {
        return null;
    }

    @Override
    public String save(PipelineVersionLock dto) {
        return null;
    }

    @Override
    public void remove(PipelineVersionLock dto) {

    }

    /**
     * Clears every version lock for the pipeline by deleting each document whose pipeline_id
     * string matches.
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
