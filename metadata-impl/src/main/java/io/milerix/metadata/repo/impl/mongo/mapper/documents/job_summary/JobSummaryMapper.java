/*
 * Maps a job summary to and from a MongoDB document. The job id is stored under "job" as an
 * ObjectId reference, and parse reads it back as a String along with "_id".
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.job_summary;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.job_summary.JobSummary;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

import java.util.Date;

import org.bson.types.ObjectId;

public class JobSummaryMapper extends BaseMapper implements MongoMetaDBMapper<JobSummary> {

  @Override
  public DBObject map(JobSummary dto) {
    BasicDBObject dbObject = new BasicDBObject();
    // Unlike the other mappers, this uses plain put, so a null createdAt or message is stored as
    // an explicit null key instead of being handled by putIfNotNull.
    dbObject.put("createdAt", dto.getCreatedAt());
    dbObject.put("message", dto.getMessage());
    // The job id must be a valid ObjectId hex string, or the ObjectId constructor throws.
    dbObject.put("job", new ObjectId(dto.getJobId()));
    return dbObject;
  }

  @Override
  public JobSummary parse(DBObject dbo) {
    BasicDBObject dbObject = (BasicDBObject) dbo;
    JobSummary jobSummary = new JobSummary();
    jobSummary.setId(getObjectValue(dbObject, "_id", String.class));
    jobSummary.setCreatedAt(getObjectValue(dbObject, "createdAt", Date.class));
    jobSummary.setMessage(getObjectValue(dbObject, "message", String.class));
    // Written as an ObjectId but read as a String, so parse relies on getObjectValue to turn the
    // stored value into a String.
    jobSummary.setJobId(getObjectValue(dbObject, "job", String.class));
    return jobSummary;
  }
}
