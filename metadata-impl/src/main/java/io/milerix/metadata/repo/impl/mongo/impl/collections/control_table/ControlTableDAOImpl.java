/*
 * Reads and writes control-table entries in the MongoDB collection named by the MetaAPI
 * annotation, through query helpers inherited from MongoObject. Each method builds a BasicDBObject
 * filter, runs it, and converts the documents with the ControlTableMapper from getMapper. Lookups
 * and deletes by pipeline match pipelineId as an ObjectId, so callers must pass a valid
 * 24-character hex id. remove(ControlTableEntity) instead matches the entry's own _id.
 */
package io.milerix.metadata.repo.impl.mongo.impl.collections.control_table;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.controltables.ControlTableDAO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.control_table.ControlTableEntity;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.control_table.ControlTableMapper;

import java.util.List;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;

@MetaAPI(collectionName = MetaDataTableName.CONTROL_TABLE)
public class ControlTableDAOImpl extends MongoObject implements ControlTableDAO<ControlTableEntity> {

    public ControlTableDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    /**
     * Looks up by pipelineId, not _id. Returns whichever match findOne yields first.
     */
    @Override
    public ControlTableEntity getOne(String Id) {
        BasicDBObject query = new BasicDBObject();
        // new ObjectId throws IllegalArgumentException for a non-hex or wrong-length id, and only
        // fields stored as ObjectId can match it.
        query.put("pipelineId", new ObjectId(Id));
        DBObject dbObject = findOne(query);
        return getMapper().parse(dbObject);
    }

    public List<ControlTableEntity> get(JSONObject queryObject) {
        List<DBObject> dbObjects = find(getQueryObject(queryObject));
        List<ControlTableEntity> controlTableEntities = Lists.newArrayList();
        // No match gives an empty list. getMapper builds a new mapper for every document here.
        dbObjects.forEach(dbObject -> {
            controlTableEntities.add(getMapper().parse(dbObject));
        });
        return controlTableEntities;
    }

    @Override
    public String save(ControlTableEntity dto) {
        MongoMetaDBMapper<ControlTableEntity> mapper = getMapper();
        // The mapped document is always inserted as new. Nothing checks for an existing entry with
        // the same pipeline and job type.
        return insert(mapper.map(dto));
    }

    @Override
    public void remove(ControlTableEntity dto) {
        BasicDBObject query = new BasicDBObject();
        // Deletes only this one entry, unlike remove(String), which clears the whole pipeline.
        query.put("_id", new ObjectId(dto.getId()));
        remove(query);
    }


    /**
     * Returns one job type's entries for a pipeline, newest first.
     */
    public List<ControlTableEntity> getAndSort(String pipelineId, String jobType) {
        BasicDBObject searchQuery = new BasicDBObject();
        searchQuery.put("pipelineId", new ObjectId(pipelineId));
        // jobType must equal the stored string exactly. Together with pipelineId, both fields must
        // match.
        searchQuery.put("jobType", jobType);

        BasicDBObject sortQuery = new BasicDBObject();
        // A value of -1 sorts descending, so index 0 holds the latest endDate.
        sortQuery.put("endDate", -1);

        List<DBObject> dbObjects = findAndSort(searchQuery, sortQuery);

        // The mapper is fetched once and reused for every row.
        MongoMetaDBMapper<ControlTableEntity> mapper = getMapper();
        List<ControlTableEntity> controlTableEntities = Lists.newArrayList();
        dbObjects.forEach(dbObject -> {
            controlTableEntities.add(mapper.parse(dbObject));
        });
        return controlTableEntities;
    }

    /**
     * Deletes every control-table entry of the pipeline, not just one. The pipelineId must be a
     * valid ObjectId hex string.
     */
    public void remove(String pipelineId) {
        BasicDBObject query = new BasicDBObject();
        query.put("pipelineId", new ObjectId(pipelineId));
        remove(query);
    }


    @Override
    public MongoMetaDBMapper<ControlTableEntity> getMapper() {
        // Each call creates a fresh mapper, so loops should fetch it once, as getAndSort does.
        return new ControlTableMapper();
    }


}
