/*
 * Holds two nullable Long ids with plain accessors, plus a copy constructor that takes both values
 * from another instance.
 */
package io.milerix.metadata.impl.dto.run_details;

/**
 * The job and run ids of a run.
 */
public class RunDetailsRunInfo {

    private Long jobId;
    private Long runId;

    public RunDetailsRunInfo() {
    }

    /**
     * Copies both Long references directly, so runInfo must not be null or the field reads throw
     * NullPointerException.
     */
    public RunDetailsRunInfo(RunDetailsRunInfo runInfo) {
        this.jobId = runInfo.jobId;
        this.runId = runInfo.runId;
    }

    public Long getJobId() {
        return jobId;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public Long getRunId() {
        return runId;
    }

    public void setRunId(Long runId) {
        this.runId = runId;
    }
}
