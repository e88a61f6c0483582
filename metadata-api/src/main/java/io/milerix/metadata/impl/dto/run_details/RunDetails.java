/*
 * Mutable record of one run: several ids and an entity reference, run-level properties, a list of
 * per-job entries, a status and audit fields. runProperties and jobs start non-null, as an empty
 * RunDetailsRunInfo and an empty list, so callers can add jobs without first creating the list.
 * The copy constructor builds an independent duplicate, while the setters and getters hand over
 * and return the stored objects themselves.
 */
package io.milerix.metadata.impl.dto.run_details;

import com.google.common.collect.Lists;

import io.milerix.metadata.api.dto.DTO;

import java.util.Date;
import java.util.List;

public class RunDetails implements DTO {

    public static final String RUN_DETAILS_ID_KEY = "_id";
    public static final String RUN_DETAILS_IW_JOB_ID_KEY = "iw_job_id";
    public static final String RUN_DETAILS_IW_DATABRICKS_RUN_ID_KEY = "iw_databricks_run_id";
    public static final String RUN_DETAILS_ENTITY_ID_KEY = "entity_id";
    public static final String RUN_DETAILS_ENTITY_TYPE_KEY = "entity_type";
    public static final String RUN_DETAILS_DATABRICKS_RUN_PROPERTIES_KEY = "databricks_run_properties";
    public static final String RUN_DETAILS_JOBS_KEY = "jobs";
    public static final String RUN_DETAILS_STATUS_KEY = "status";
    public static final String RUN_DETAILS_CREATED_AT_KEY = "created_at";
    public static final String RUN_DETAILS_UPDATED_AT_KEY = "updated_at";
    public static final String RUN_DETAILS_UPDATED_BY_KEY = "updated_by";

    private String id;
    private String iwJobId;
    private String iwDatabricksRunId;
    private String entityId;
    private String entityType;
    /**
     * Starts as an empty instance rather than null; the copy constructor still checks for null
     * because setRunProperties can store null.
     */
    private RunDetailsRunInfo runProperties = new RunDetailsRunInfo();;
    /**
     * Starts empty so the copy constructor can append into it; setJobs replaces it with the
     * caller's own list object without copying.
     */
    private List<RunDetailsJobInfo> jobs = Lists.newArrayList();
    private String status;
    private Date createdAt;
    private Date updatedAt;
    private String updatedBy;

    public RunDetails() {
    }

    /**
     * runProperties, each job and both dates are copied, so the copy shares none of them with the
     * source. A null argument throws NullPointerException.
     */
    public RunDetails(RunDetails runDetails) {
        // Field initializers have already given this.jobs its empty list by this point, so the
        // loop below appends into a fresh list.
        this();
        this.id = runDetails.id;
        this.iwJobId = runDetails.iwJobId;
        this.iwDatabricksRunId = runDetails.iwDatabricksRunId;
        this.entityId = runDetails.entityId;
        this.entityType = runDetails.entityType;
        this.runProperties = runDetails.runProperties == null ? null : new RunDetailsRunInfo(runDetails.runProperties);
        // Appends a copy of each source job in order; a source whose jobs was set to null throws
        // NullPointerException here.
        runDetails.jobs.forEach(job -> this.jobs.add(new RunDetailsJobInfo(job)));
        this.status = runDetails.status;
        // A new Date with the same millisecond value keeps later changes to the source's dates
        // from reaching the copy.
        this.createdAt = runDetails.createdAt == null ? null : new Date(runDetails.createdAt.getTime());
        this.updatedAt = runDetails.updatedAt == null ? null : new Date(runDetails.updatedAt.getTime());
        this.updatedBy = runDetails.updatedBy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIwJobId() {
        return iwJobId;
    }

    public void setIwJobId(String iwJobId) {
        this.iwJobId = iwJobId;
    }

    public String getIwDatabricksRunId() {
        return iwDatabricksRunId;
    }

    public void setIwDatabricksRunId(String iwDatabricksRunId) {
        this.iwDatabricksRunId = iwDatabricksRunId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public RunDetailsRunInfo getRunProperties() {
        return runProperties;
    }

    public void setRunProperties(RunDetailsRunInfo runProperties) {
        this.runProperties = runProperties;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this object.
     */
    public List<RunDetailsJobInfo> getJobs() {
        return jobs;
    }

    public void setJobs(List<RunDetailsJobInfo>  jobs) {
        this.jobs = jobs;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored Date itself, unlike the copy constructor, which duplicates it.
     */
    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

}
