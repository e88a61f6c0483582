package io.milerix.ecb.job;

/**
 * ECB Event bus endpoints
 */
public interface JobEventEndpoint {

    //Endpoint to schedule a job
    String ECB_JOB_SCHEDULE = "ecb.job.schedule";

    //Endpoint to execute a job
    String ECB_JOB_EXECUTE = "ecb.job.execute";

    //Endpoint to update job status
    String ECB_JOB_STATUS = "ecb.job.status";

    //Endpoint to update job progress
    String ECB_JOB_PROGRESS = "ecb.job.progress";

    //Endpoint for relational db
    String RDBMS_JOB_EXECUTE = "job.rdbms.execute";

    //Endpoint for updating job status for relational db
    String RDBMS_JOB_STATUS = "job.rdbms.status";

    //Endpoint for updating job progress for relational db
    String RDBMS_JOB_PROGRESS = "job.rdbms.progress";
}
