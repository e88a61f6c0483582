/*
 * Stores and retrieves job summary documents through the inherited MongoObject helpers. It
 * converts between DBObject and JobSummary with a JobSummaryMapper that getMapper creates anew on
 * every call. getOne and remove(JobSummary) address a single document by its _id. get passes the
 * caller's JSON filter through getQueryObject to find. remove(String) deletes by the owning job's
 * id instead.
 */
package io.milerix.metadata.repo.impl.mongo.impl.collections.job_summary;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.job_summary.JobSummaryDAO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.job_summary.JobSummary;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.job_summary.JobSummaryMapper;

import java.util.List;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;

@MetaAPI(collectionName = MetaDataTableName.JOB_SUMMARY)
public class JobSummaryDAOImpl extends MongoObject implements JobSummaryDAO<JobSummary> {

    public JobSummaryDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    @Override
    public JobSummary getOne(String Id) {

        BasicDBObject query = new BasicDBObject();
        // The string must be a valid hexadecimal ObjectId, or the constructor throws
        // IllegalArgumentException before findOne is reached.
        query.put("_id", new ObjectId(Id));

        DBObject dbObject = super.findOne(query);
        return getMapper().parse(dbObject);
    }

    public List<JobSummary> get(JSONObject queryObject) {

        // Whatever getQueryObject builds from the JSON filter is used as is; this method adds and
        // checks no field.
        BasicDBObject query = getQueryObject(queryObject);

        List<JobSummary> jobSummaries = Lists.newArrayList();

        List<DBObject> dbObjects = find(query);

        dbObjects.forEach(dbObject->{

            JobSummary jobSummary = getMapper().parse(dbObject);
            jobSummaries.add(jobSummary);
        });

        return jobSummaries;
    }

    @Override
    public String save(JobSummary dto) {

        MongoMetaDBMapper<JobSummary> mapper = getMapper();

        DBObject dbObject = mapper.map(dto);

        return insert(dbObject);
    }

    @Override
    public void remove(JobSummary dto) {
        BasicDBObject query = new BasicDBObject();
        query.put("_id", new ObjectId(dto.getId()));
        super.remove(query);
    }

    public void remove(String jobId) {

        BasicDBObject query = new BasicDBObject();
        // Matches the job field as an ObjectId, so every summary stored for that job goes in one
        // call, unlike remove(JobSummary), which removes one document by _id.
        query.put("job", new ObjectId(jobId));
        super.remove(query);
    }

    @Override
    public MongoMetaDBMapper<JobSummary> getMapper() {

        return new JobSummaryMapper();
    }
}
