/*
 * Converts run details to a nested MongoDB document and back. map writes the top-level fields, a
 * run-properties subdocument and a list of jobs; each job holds a list of stages, and each stage
 * holds an insights subdocument. parse walks the same tree in reverse through parseRunInfo,
 * parseJobInfo, parseStageInfo and parseInsightsInfo. The key strings in each writing helper must
 * match those in its parsing counterpart for a round trip to keep a field. Writing expects every
 * nested part to be present, while parsing accepts missing run properties, jobs and stages.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.run_details;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.run_details.RunDetails;
import io.milerix.metadata.impl.dto.run_details.RunDetailsInsightsInfo;
import io.milerix.metadata.impl.dto.run_details.RunDetailsJobInfo;
import io.milerix.metadata.impl.dto.run_details.RunDetailsRunInfo;
import io.milerix.metadata.impl.dto.run_details.RunDetailsStageInfo;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

import java.util.Date;
import java.util.List;

import org.bson.types.ObjectId;

public class RunDetailsMapper extends BaseMapper implements MongoMetaDBMapper<RunDetails> {

    /**
     * The run info must be non-null. parseRunInfo reads job_id and run_id back as Long.
     */
    public DBObject getRunPropertiesMapper(final RunDetailsRunInfo runInfo){
        DBObject runDBObject = new BasicDBObject();
        runDBObject.put("job_id", runInfo.getJobId());
        runDBObject.put("run_id", runInfo.getRunId());
        return runDBObject;
    }

    /**
     * Builds one document per job in list order, so stored order matches the input. An empty list
     * gives an empty list, and a null list throws NullPointerException in the loop.
     */
    public List<DBObject> getJobsMapper(final List<RunDetailsJobInfo> jobs){
        List<DBObject> jobDBObjectList = Lists.newArrayList();
        for(RunDetailsJobInfo job : jobs){
            DBObject dbObject = new BasicDBObject();
            dbObject.put("id", job.getId());
            dbObject.put("name", job.getName());
            dbObject.put("start_time",job.getStartTime());
            dbObject.put("end_time",job.getEndTime());
            dbObject.put("status", job.getStatus());
            // Stages are nested inside each job document rather than stored separately, and each
            // job's stage list must be non-null because getStagesMapper iterates it.
            dbObject.put("stages", getStagesMapper(job.getStages()));
            dbObject.put("num_stages", job.getNumStages());
            dbObject.put("num_completed_stages", job.getNumCompletedStages());
            dbObject.put("num_failed_stages", job.getNumFailedStages());
            dbObject.put("num_skipped_stages",job.getNumSkippedStages());

            jobDBObjectList.add(dbObject);
        }
        return jobDBObjectList;
    }

    /**
     * Each stage also carries its insights as a subdocument, so every stage's insights must be
     * non-null.
     */
    private List<DBObject> getStagesMapper(final List<RunDetailsStageInfo> stages){
        List<DBObject> stageDBObjectList = Lists.newArrayList();
        for(RunDetailsStageInfo stage : stages){
            DBObject dbObject = new BasicDBObject();
            dbObject.put("stage_id", stage.getStageId());
            dbObject.put("stage_name",stage.getStageName());
            dbObject.put("num_completed_tasks",stage.getNumCompletedTasks());
            dbObject.put("num_tasks",stage.getNumTasks());
            dbObject.put("num_skipped_tasks",stage.getNumSkippedTasks());
            dbObject.put("num_failed_tasks",stage.getNumFailedTasks());
            dbObject.put("num_killed_tasks",stage.getNumKilledTasks());
            dbObject.put("failure_reason",stage.getFailureReason());
            // An insights subdocument is written for every stage, which is why parseStageInfo can
            // pass the stored value on without checking for it.
            dbObject.put("insights", getInsightsMapper(stage.getInsights()));

            stageDBObjectList.add(dbObject);
        }
        return stageDBObjectList;
    }

    /**
     * The three numbers are read back as Long by parseInsightsInfo.
     */
    private DBObject getInsightsMapper(final RunDetailsInsightsInfo insightsInfo){
        DBObject dbObject = new BasicDBObject();
        dbObject.put("total_records_processed", insightsInfo.getTotalRecordsProcessed());
        dbObject.put("max_task_time",insightsInfo.getMaxTaskTime());
        dbObject.put("min_task_time", insightsInfo.getMinTaskTime());
        return dbObject;
    }

    @Override
    public DBObject map(RunDetails runDetails) {
        BasicDBObject baseDBObject = new BasicDBObject();
        // iw_job_id is stored as an ObjectId built from the string id. A string that is not a
        // valid 24-hex-digit id makes the ObjectId constructor throw IllegalArgumentException
        // before anything is returned.
        baseDBObject.put("iw_job_id", new ObjectId(runDetails.getIwJobId()));
        baseDBObject.put("iw_databricks_run_id", runDetails.getIwDatabricksRunId());
        baseDBObject.put("entity_id", runDetails.getEntityId());
        baseDBObject.put("entity_type",runDetails.getEntityType());
        baseDBObject.put("databricks_run_properties", getRunPropertiesMapper(runDetails.getRunProperties()));
        baseDBObject.put("jobs", getJobsMapper(runDetails.getJobs()));
        baseDBObject.put("status", runDetails.getStatus());
        // created_at and updated_at are read back as Date in parse.
        baseDBObject.put("created_at", runDetails.getCreatedAt());
        baseDBObject.put("updated_at", runDetails.getUpdatedAt());
        baseDBObject.put("updated_by", runDetails.getUpdatedBy());
        return baseDBObject;
    }

    /**
     * Only called with a non-null subdocument, because parse checks for null first.
     */
    private RunDetailsRunInfo parseRunInfo(DBObject runPropDBObject){
        RunDetailsRunInfo runProperties = new RunDetailsRunInfo();
        runProperties.setJobId(getObjectValue((BasicDBObject) runPropDBObject, "job_id", Long.class));
        runProperties.setRunId(getObjectValue((BasicDBObject) runPropDBObject, "run_id", Long.class));
        return runProperties;
    }

    private RunDetailsJobInfo parseJobInfo(DBObject jobDBObject){
        RunDetailsJobInfo jobInfo = new RunDetailsJobInfo();
        // The job id is read as Integer but the start and end times as Long. The read order
        // differs from the write order, which is harmless since each value is looked up by key.
        jobInfo.setId(getObjectValue((BasicDBObject) jobDBObject, "id", Integer.class));
        jobInfo.setName( getObjectValue((BasicDBObject) jobDBObject, "name", String.class));
        jobInfo.setStartTime(getObjectValue((BasicDBObject) jobDBObject, "start_time", Long.class));
        jobInfo.setEndTime(getObjectValue((BasicDBObject) jobDBObject, "end_time", Long.class));
        jobInfo.setStatus( getObjectValue((BasicDBObject) jobDBObject, "status", String.class));
        jobInfo.setNumSkippedStages( getObjectValue((BasicDBObject) jobDBObject, "num_skipped_stages", Integer.class));
        jobInfo.setNumCompletedStages( getObjectValue((BasicDBObject) jobDBObject, "num_completed_stages", Integer.class));
        jobInfo.setNumFailedStages( getObjectValue((BasicDBObject) jobDBObject, "num_failed_stages", Integer.class));
        jobInfo.setNumStages( getObjectValue((BasicDBObject) jobDBObject, "num_stages", Integer.class));
        /* Parse STAGES LIST */
        List<DBObject> stagesDBList = (List<DBObject>) jobDBObject.get("stages");
        // When the stages key is absent, setStages is skipped, so the job keeps whatever stage
        // list its constructor leaves.
        List<RunDetailsStageInfo> stageInfoList = Lists.newCopyOnWriteArrayList();
        if(stagesDBList != null){
            for(DBObject stageDBObject : stagesDBList){
                stageInfoList.add(parseStageInfo(stageDBObject));
            }
            jobInfo.setStages(stageInfoList);
        }
        return jobInfo;
    }

    private RunDetailsStageInfo parseStageInfo(DBObject stageDBObject){
        RunDetailsStageInfo stageInfo = new RunDetailsStageInfo();
        stageInfo.setStageId( getObjectValue((BasicDBObject) stageDBObject, "stage_id", Integer.class));
        stageInfo.setStageName(getObjectValue((BasicDBObject) stageDBObject, "stage_name", String.class));
        stageInfo.setNumCompletedTasks(getObjectValue((BasicDBObject) stageDBObject, "num_completed_tasks", Integer.class));
        stageInfo.setNumTasks(getObjectValue((BasicDBObject) stageDBObject, "num_tasks", Integer.class));
        stageInfo.setNumSkippedTasks(getObjectValue((BasicDBObject) stageDBObject, "num_skipped_tasks", Integer.class));
        stageInfo.setNumKilledTasks(getObjectValue((BasicDBObject) stageDBObject, "num_killed_tasks", Integer.class));
        stageInfo.setNumFailedTasks(getObjectValue((BasicDBObject) stageDBObject, "num_failed_tasks", Integer.class));
        stageInfo.setFailureReason(getObjectValue((BasicDBObject) stageDBObject, "failure_reason", String.class));
        /* Parse Insight */
        BasicDBObject insightsDBObject = (BasicDBObject) stageDBObject.get("insights");
        stageInfo.setInsights( parseInsightsInfo(insightsDBObject));
        return stageInfo;
    }

    private  RunDetailsInsightsInfo parseInsightsInfo(DBObject insightsDBObject){
        RunDetailsInsightsInfo insightsInfo = new RunDetailsInsightsInfo();
        insightsInfo.setMaxTaskTime(getObjectValue((BasicDBObject) insightsDBObject, "max_task_time", Long.class));
        insightsInfo.setMinTaskTime(getObjectValue((BasicDBObject) insightsDBObject, "min_task_time", Long.class));
        insightsInfo.setTotalRecordsProcessed(getObjectValue((BasicDBObject) insightsDBObject, "total_records_processed", Long.class));
        return insightsInfo;
    }

    @Override
    public RunDetails parse(DBObject dbObject) {
        // Unlike ProvisioningConfigurationMapper, a null document yields null here rather than an
        // empty object.
        RunDetails runDetails = null;
        if(dbObject != null){
            BasicDBObject baseDBObject = (BasicDBObject) dbObject;
            runDetails = new RunDetails();
            // map never writes _id, so this value comes only from the document as stored.
            runDetails.setId(getObjectValue(baseDBObject, "_id", String.class));
            runDetails.setIwJobId(getObjectValue(baseDBObject, "iw_job_id", String.class));
            runDetails.setEntityId(getObjectValue(baseDBObject, "entity_id", String.class));
            runDetails.setEntityType(getObjectValue(baseDBObject, "entity_type", String.class));
            runDetails.setStatus(getObjectValue(baseDBObject, "status", String.class));
            runDetails.setCreatedAt(getObjectValue(baseDBObject, "created_at", Date.class));
            runDetails.setUpdatedAt(getObjectValue(baseDBObject, "updated_at", Date.class));
            runDetails.setUpdatedBy(getObjectValue(baseDBObject, "updated_by", String.class));
            runDetails.setIwDatabricksRunId(getObjectValue(baseDBObject, "iw_databricks_run_id", String.class));

            /* Parse run info */
            DBObject runPropDBObject = (DBObject) baseDBObject.get("databricks_run_properties");
            // Absent run properties give a null field instead of an empty RunDetailsRunInfo.
            runDetails.setRunProperties(runPropDBObject != null ? parseRunInfo(runPropDBObject) : null);

            /* Parse JOBS LIST */
            List<DBObject> jobsDBObjectList = (List<DBObject>) baseDBObject.get("jobs");
            // setJobs is always called, so a document without a jobs key parses to an empty job
            // list, never null.
            List<RunDetailsJobInfo> jobInfoList = Lists.newCopyOnWriteArrayList();
            if(jobsDBObjectList != null){
                for(DBObject jobDBObject : jobsDBObjectList){
                    RunDetailsJobInfo jobInfo = parseJobInfo(jobDBObject);
                    jobInfoList.add(jobInfo);
                }
            }
            runDetails.setJobs(jobInfoList);
        }
        return runDetails;
    }
}
