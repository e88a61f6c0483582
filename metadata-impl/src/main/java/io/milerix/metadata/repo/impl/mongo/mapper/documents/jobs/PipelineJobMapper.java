/*
 * Converts a pipeline job record to and from a MongoDB document. map writes each field through
 * putIfNotNull, turns the entity id into an ObjectId and serialises the params with a
 * JobParamsMapper chosen from the job type. parse reverses this, reading jobType first so the same
 * kind of mapper can rebuild the params. Both directions need the jobType string to name a
 * BuildJobType constant once uppercased. Several document keys differ from the property names,
 * such as "last_upd", "dbfs_host" and "dbfs_token".
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.jobs;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.job.JobEntity;
import io.milerix.metadata.impl.dto.job.params.BuildJobType;
import io.milerix.metadata.impl.dto.job.params.Params;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.jobs.params.JobParamsMapper;

import java.util.Date;

import org.bson.types.ObjectId;

/**
 * Used to map database records (dbObject) to JobEntity and vice versa
 */
public class PipelineJobMapper extends BaseMapper implements MongoMetaDBMapper<JobEntity> {

  @Override
  public DBObject map(JobEntity pipelineJob) {
    BasicDBObject dbObject = new BasicDBObject();
    putIfNotNull(dbObject, "status", pipelineJob.getStatus());
    putIfNotNull(dbObject, "jobType", pipelineJob.getJobType());
    // The null check comes first because the ObjectId constructor cannot take null; a non-null id
    // must still be a valid ObjectId hex string.
    if (pipelineJob.getEntityId()!=null) {
      putIfNotNull(dbObject, "entityId", new ObjectId(pipelineJob.getEntityId()));
    }
    putIfNotNull(dbObject, "entityType", pipelineJob.getEntityType());
    // This is null when the job type or the params are missing, so in that case no params
    // sub-document is produced.
    putIfNotNull(dbObject, "params", getJobParamDBObjectFrom(pipelineJob));
    putIfNotNull(dbObject, "buildNumber", pipelineJob.getBuildNumber());
    putIfNotNull(dbObject, "delegation_token", pipelineJob.getDelegation_token());
    putIfNotNull(dbObject, "createdAt", pipelineJob.getCreatedAt());
    putIfNotNull(dbObject, "createdBy", pipelineJob.getCreatedBy());
    putIfNotNull(dbObject, "dbfs_host", pipelineJob.getDbfsHost());
    putIfNotNull(dbObject, "dbfs_token", pipelineJob.getDbfsToken());
    putIfNotNull(dbObject, "percentCompleted", pipelineJob.getPercentCompleted());
    putIfNotNull(dbObject,"buildStartedAt", pipelineJob.getBuildStartedAt());
    putIfNotNull(dbObject,"buildEndedAt", pipelineJob.getBuildEndedAt());
    putIfNotNull(dbObject,"error", pipelineJob.getError());
    putIfNotNull(dbObject,"errorName", pipelineJob.getErrorName());
    putIfNotNull(dbObject,"errorCode", pipelineJob.getErrorCode());
    putIfNotNull(dbObject,"errorLog", pipelineJob.getErrorLog());
    // The stored key "last_upd" is what parse reads back into lastUpdatedAt; renaming either side
    // would lose the value.
    putIfNotNull(dbObject,"last_upd", pipelineJob.getLastUpdatedAt());
    return dbObject;
  }

  @Override
  public JobEntity parse(DBObject dbo) {
    BasicDBObject dbObject = (BasicDBObject) dbo;
    JobEntity pipelineJob = new JobEntity();
    pipelineJob.setId(getObjectValue(dbObject, "_id", String.class));
    // jobType is kept in a local variable because it selects the params mapper later in this
    // method.
    String jobType = getObjectValue(dbObject, "jobType", String.class);
    pipelineJob.setJobType(jobType);
    // entityId is written as an ObjectId but read here as a String, so parse relies on
    // getObjectValue to convert it.
    pipelineJob.setEntityId(getObjectValue(dbObject, "entityId", String.class));
    pipelineJob.setEntityType(getObjectValue(dbObject, "entityType", String.class));
    pipelineJob.setCreatedAt(getObjectValue(dbObject, "createdAt", Date.class));
    pipelineJob.setCreatedBy(getObjectValue(dbObject, "createdBy", String.class));
    pipelineJob.setDelegation_token(getObjectValue(dbObject, "delegation_token", String.class));
    pipelineJob.setStatus(getObjectValue(dbObject, "status", String.class));
    pipelineJob.setBuildNumber(getObjectValue(dbObject, "buildNumber", Integer.class));
    pipelineJob.setParams(getJobParamsFrom(jobType, dbObject));
    pipelineJob.setDbfsHost(getObjectValue(dbObject, "dbfs_host", String.class));
    pipelineJob.setDbfsToken(getObjectValue(dbObject, "dbfs_token", String.class));
    pipelineJob.setPercentCompleted(getObjectValue(dbObject, "percentCompleted", Integer.class));
    // Build start and end times are read as Strings, while createdAt and last_upd are read as
    // Dates.
    pipelineJob.setBuildStartedAt(getObjectValue(dbObject, "buildStartedAt", String.class));
    pipelineJob.setBuildEndedAt(getObjectValue(dbObject, "buildEndedAt", String.class));
    pipelineJob.setError(getObjectValue(dbObject, "error", String.class));
    pipelineJob.setErrorName(getObjectValue(dbObject, "errorName", String.class));
    pipelineJob.setErrorCode(getObjectValue(dbObject, "errorCode", String.class));
    pipelineJob.setErrorLog(getObjectValue(dbObject, "errorLog", String.class));
    pipelineJob.setLastUpdatedAt(getObjectValue(dbObject, "last_upd", Date.class));
    return pipelineJob;
  }

  /**
   * Returns null when the job has no type; otherwise it picks the params mapper for that type and
   * passes it the "params" sub-document.
   */
  private Params getJobParamsFrom(String jobType, DBObject pipelineJobDbObject) {
    if (jobType == null || pipelineJobDbObject == null) {
      return null;
    }
    // valueOf matches the uppercased type exactly, so a stored "abc" looks up ABC, and an unknown
    // name throws IllegalArgumentException.
    JobParamsMapper paramsMapper = JobParamsMapper.getParamsMapper(BuildJobType.valueOf(jobType.toUpperCase()));
    // The mapper receives whatever getObjectValue returns for "params", which may be absent even
    // when jobType is set.
    return paramsMapper.getParamsFrom(getObjectValue((BasicDBObject) pipelineJobDbObject, "params", DBObject.class));
  }

  /**
   * Write-side counterpart of getJobParamsFrom; it needs both the job type and the params, or it
   * returns null.
   */
  private DBObject getJobParamDBObjectFrom(JobEntity jobEntity) {
    if (jobEntity.getJobType() == null || jobEntity.getParams() == null) {
      return null;
    }
    // An unknown job type throws here, as it does on read, so a job with an invalid type cannot be
    // mapped once it has params.
    JobParamsMapper paramsMapper = JobParamsMapper.getParamsMapper(BuildJobType.valueOf(jobEntity.getJobType().toUpperCase()));
    return paramsMapper.getParamsDBObjectFrom(jobEntity.getParams());
  }
}
