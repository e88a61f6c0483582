/*
 * Plain holder of a job summary: an id, a creation time, a message text and the owning job's id,
 * with no logic beyond getters and setters.
 */
package io.milerix.metadata.impl.dto.job_summary;

import io.milerix.metadata.api.dto.DTO;

import java.util.Date;

/**
 * A summary message recorded for a job, stored with the job's id under "job".
 */
public class JobSummary implements DTO {

    private String id;
    private Date createdAt;
    private String message;
    /**
     * Links the summary to one job by id only; the job itself is not held here.
     */
    private String jobId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }
}
