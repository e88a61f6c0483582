/*
 * Persists run-details documents through the inherited MongoObject helpers, with RunDetailsMapper
 * converting in both directions. Besides the usual get, save and remove, it offers a lookup and an
 * upsert keyed on the iw_job_id ObjectId. upsertRunDetails maps the DTO, searches for a document
 * with the same iw_job_id, and then either updates that document through set or inserts a new one.
 * The iw_job_id methods are synchronized on the DAO instance, so the lookup and the write in an
 * upsert do not interleave with another such call on the same object.
 */
package io.milerix.metadata.repo.impl.mongo.impl.collections.run_details;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.run_details.RunDetailsDAO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.run_details.RunDetails;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.run_details.RunDetailsMapper;

import java.util.List;
import java.util.Optional;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DAO for run-details documents. They are looked up either by the ObjectId _id or by the ObjectId
 * stored in iw_job_id.
 */
@MetaAPI(collectionName = MetaDataTableName.DATABRICKS_RUN_DETAILS)
public class RunDetailsDAOImpl extends MongoObject implements RunDetailsDAO<RunDetails> {

    private final Logger LOGGER = LoggerFactory.getLogger(RunDetailsDAOImpl.class);

    public RunDetailsDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    @Override
    public RunDetails getOne(String runId) {
        BasicDBObject query = new BasicDBObject();
        query.put("_id", new ObjectId(runId));
        DBObject runObject = findOne(query);
        // The result of findOne is passed to the mapper without a check, whereas findRunDetails
        // returns null when nothing matches.
        return getMapper().parse(runObject);
    }


    public List<RunDetails> get(JSONObject queryObject) {
        BasicDBObject query = getQueryObject(queryObject);
        List<DBObject> dbObjects=find(query);
        List<RunDetails> runDetailsList = Lists.newArrayList();
        dbObjects.forEach(dbObject -> {
            RunDetails runDetails = getMapper().parse(dbObject);
            runDetailsList.add(runDetails);
        });
        return runDetailsList;
    }

    @Override
    public String save(RunDetails dto) {
        DBObject dbObject = getMapper().map(dto);
        return insert(dbObject);
    }

    @Override
    public void remove(RunDetails dto) {
        BasicDBObject query = new BasicDBObject();
        query.put("_id", new ObjectId(dto.getId()));
        remove(query);
    }

    @Override
    public MongoMetaDBMapper<RunDetails> getMapper() {
        return new RunDetailsMapper();
    }

    private synchronized RunDetails getExistingRunDetailsObject(String iwJobId) {
        return getMapper().parse(getExistingRunDetailsDBObject(iwJobId));
    }

    private synchronized DBObject getExistingRunDetailsDBObject(String iwJobId) {
        LOGGER.debug("finding existing run details object for iw_job_id: {}",iwJobId);
        DBObject queryObj = new BasicDBObject();
        queryObj.put("iw_job_id", new ObjectId(iwJobId));
        return findOne(queryObj);
    }


    public synchronized RunDetails findRunDetails(String iwJobId) {
        // Optional.ofNullable turns a missing document into an empty Optional, so the mapper runs
        // only on a found document and the method returns null otherwise.
        Optional<DBObject> existingRunDetailsObj = Optional.ofNullable(getExistingRunDetailsDBObject(iwJobId));

        return existingRunDetailsObj.map(dbObject -> getMapper().parse(dbObject)).orElse(null);
    }

    public synchronized String upsertRunDetails(RunDetails runDetails) {
        DBObject runDetailsObject = getMapper().map(runDetails);
        // getIwJobId must hold a valid hex ObjectId string, and this lookup decides between the
        // update branch and the insert branch.
        Optional<DBObject> existingRunDetailsObj =Optional.ofNullable(getExistingRunDetailsDBObject(runDetails.getIwJobId()));
        // When a document exists, set writes the mapped fields to it using the existing _id, and
        // the variable then switches to the fetched document so the returned id is the stored one.
        if (existingRunDetailsObj.isPresent()){
            set(runDetailsObject,existingRunDetailsObj.get().get("_id").toString());
            runDetailsObject=existingRunDetailsObj.get();

        }else {
            // Only the MongoDB driver sets _id on the inserted object, so the returned id is put there.
            runDetailsObject.put("_id", new ObjectId(insert(runDetailsObject)));
        }
        // Both branches reach here with _id present on runDetailsObject, so the log and the return
        // value carry the id of the updated or newly inserted document.
        LOGGER.debug("inserted run details with id: {}",runDetailsObject.get("_id").toString());
        return runDetailsObject.get("_id").toString();
    }
}
