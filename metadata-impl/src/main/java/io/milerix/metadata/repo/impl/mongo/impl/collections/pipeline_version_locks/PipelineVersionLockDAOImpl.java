/*
 * Reads and writes pipeline version lock documents through the inherited MongoObject helpers, with
 * a mapper converting between each stored document and a PipelineVersionLock. A JSON filter is
 * turned into a Mongo query by getQueryObject before find runs, while the other calls build their
 * query inline. A new mapper is built on each getMapper call, so no mapper state is shared between
 * calls.
 */
package io.milerix.metadata.repo.impl.mongo.impl.collections.pipeline_version_locks;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.pipeline_version_locks.PipelineVersionLockDAO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.pipeline_version_locks.PipelineVersionLock;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.pipeline_version_locks.PipelineVersionLockMapper;

import java.util.List;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;

/**
 * DAO for pipeline version locks. Lookups go by _id; removes go by pipeline_id.
 */
@MetaAPI(collectionName = MetaDataTableName.PIPELINE_VERSION_LOCKS)
public class PipelineVersionLockDAOImpl extends MongoObject implements PipelineVersionLockDAO<PipelineVersionLock> {

    public PipelineVersionLockDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    @Override
    public PipelineVersionLock getOne(String Id) {
        BasicDBObject query = new BasicDBObject();
        // Id must be a 24-digit hex string, or new ObjectId throws IllegalArgumentException before
        // any query runs.
        query.put("_id", new ObjectId(Id));
        return getMapper().parse(findOne(query));
    }

    public List<PipelineVersionLock> get(JSONObject queryObject) {
        List<PipelineVersionLock> pipelineVersionLocks = Lists.newArrayList();
        // A new mapper is built for each matched document; the list keeps the order find returns
        // and is empty when nothing matches.
        find(getQueryObject(queryObject)).forEach(dbObject -> pipelineVersionLocks.add(getMapper().parse(dbObject)));
        return pipelineVersionLocks;
    }

    @Override
    public String save(PipelineVersionLock dto) {
        // The returned string is whatever insert gives back for the mapped document.
        return insert(getMapper().map(dto));
    }

    /**
     * PipelineVersionLock holds no id, so this removes every document with the dto's pipelineId, as
     * remove(String) does.
     */
    @Override
    public void remove(PipelineVersionLock dto) {
        remove(dto.getPipelineId());
    }

    /**
     * Clears every version lock for the pipeline by deleting each document whose pipeline_id
     * string matches.
     */
    public void remove(String pipelineId) {
        BasicDBObject query = new BasicDBObject();
        // pipeline_id is matched as a plain string, not an ObjectId, so unlike getOne no hex check
        // is made.
        query.put("pipeline_id", pipelineId);
        this.remove(query);
    }

    @Override
    public MongoMetaDBMapper<PipelineVersionLock> getMapper() {
        return new PipelineVersionLockMapper();
    }
}
