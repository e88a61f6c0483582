/*
 * Describes one job as a JSON-mapped record: its status, type, the entity it acts on, nested
 * parameters, build numbering and timing, the creator, completion percentage, error details and a
 * last-update date. Fields are bound by @JsonProperty to keys in public constants, and the getters
 * and setters only store and return values. The class-level annotation lets reading accept extra
 * keys.
 */
package io.milerix.metadata.impl.dto.job;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.milerix.metadata.api.dto.DTO;
import io.milerix.metadata.impl.dto.job.params.Params;

import java.util.Date;

/**
 * With ignoreUnknown set, keys in the JSON that match no field are skipped on read instead of
 * failing, so documents that carry extra keys still load.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JobEntity implements DTO{

    public final static String ID_KEY = "_id";
    public final static String STATUS = "status";
    public final static String JOB_TYPE = "jobType";
    public final static String ENTITY_ID = "entityId";
    public final static String ENTITY_TYPE = "entityType";
    public final static String PARAMS = "params";
    public final static String BUILD_NUMBER = "buildNumber";
    /**
     * Key for the delegation token field, written with an underscore rather than the camelCase
     * used by most other keys.
     */
    public final static String DELEGATION_TOKEN = "delegation_token";
    public final static String DELEGATION_TOKEN_DEFAULT = "service";
    public final static String CREATED_AT = "createdAt";
    public final static String CREATED_BY = "createdBy";
    public final static String PERCENT_COMPLETED = "percentCompleted";
    public final static String BUILD_STARTED_AT = "buildStartedAt";
    public final static String BUILD_ENDED_AT = "buildEndedAt";
    /**
     * These two constants name snake_case keys, but the dbfsHost and dbfsToken fields below do not
     * reference them.
     */
    public final static String DBFS_HOST = "dbfs_host";
    public final static String DBFS_TOKEN = "dbfs_token";
    public final static String ERROR = "error";
    public final static String ERROR_NAME = "errorName";
    public final static String ERROR_CODE = "errorCode";
    public final static String ERROR_LOG = "errorLog";
    public final static String LAST_UPDATED_AT = "last_upd";

    @JsonProperty(ID_KEY)
    private String Id;

    /**
     * Status is a free string; the setter accepts any value, so nothing here ties it to the
     * EntityJobStatus values.
     */
    @JsonProperty(STATUS)
    private String status;

    /**
     * The job type is a plain string as well; turning it into a JobEntityType is left to callers.
     */
    @JsonProperty(JOB_TYPE)
    private String jobType;

    @JsonProperty(ENTITY_ID)
    private String entityId;

    @JsonProperty(ENTITY_TYPE)
    private String entityType;

    /**
     * Nested parameters object; the field shares its name with its type, and the accessors below
     * spell out the type with its full package name.
     */
    @JsonProperty(PARAMS)
    private Params Params;

    /**
     * Integer rather than int, so an absent build number stays null instead of reading as zero.
     */
    @JsonProperty(BUILD_NUMBER)
    private Integer buildNumber;

    @JsonProperty(DELEGATION_TOKEN)
    private String delegation_token;

    @JsonProperty(CREATED_AT)
    private Date createdAt;

    @JsonProperty(CREATED_BY)
    private String createdBy;

    @JsonProperty
    private String dbfsHost;

    @JsonProperty
    private String dbfsToken;

    /**
     * No range check is made, so values outside 0 to 100, or null, are stored as given.
     */
    @JsonProperty(PERCENT_COMPLETED)
    private Integer percentCompleted;

    /**
     * Build start and end times are strings while createdAt and lastUpdatedAt are Dates, so their
     * format is whatever the writer supplied.
     */
    @JsonProperty(BUILD_STARTED_AT)
    private String buildStartedAt;

    @JsonProperty(BUILD_ENDED_AT)
    private String buildEndedAt;

    @JsonProperty(ERROR)
    private String error;

    @JsonProperty(ERROR_NAME)
    private String errorName;

    @JsonProperty(ERROR_CODE)
    private String errorCode;

    @JsonProperty(ERROR_LOG)
    private String errorLog;

    /**
     * Stored under last_upd, a short key that differs from the field name.
     */
    @JsonProperty(LAST_UPDATED_AT)
    private Date lastUpdatedAt;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityid) {
        entityId = entityid;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entitytype) {
        entityType = entitytype;
    }

    public Integer getBuildNumber() {
        return buildNumber;
    }

    public void setBuildNumber(Integer buildNumber) {
        this.buildNumber = buildNumber;
    }

    public String getDelegation_token() {
        return delegation_token;
    }

    public void setDelegation_token(String delegation_token) {
        this.delegation_token = delegation_token;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Returns the stored reference, so changes to the returned Params alter this job's parameters.
     */
    public io.milerix.metadata.impl.dto.job.params.Params getParams() {
        return Params;
    }

    public void setParams(io.milerix.metadata.impl.dto.job.params.Params params) {
        Params = params;
    }

    public String getDbfsHost() {
        return dbfsHost;
    }

    public void setDbfsHost(String dbfsHost) {
        this.dbfsHost = dbfsHost;
    }

    public String getDbfsToken() {
        return dbfsToken;
    }

    public void setDbfsToken(String dbfsToken) {
        this.dbfsToken = dbfsToken;
    }

    public Integer getPercentCompleted() {
        return percentCompleted;
    }

    public void setPercentCompleted(Integer percentcompleted) {
        percentCompleted = percentcompleted;
    }

    public String getBuildStartedAt() {
        return buildStartedAt;
    }

    public void setBuildStartedAt(String buildStartedAt) {
        this.buildStartedAt = buildStartedAt;
    }

    public String getBuildEndedAt() {
        return buildEndedAt;
    }

    public void setBuildEndedAt(String buildEndedAt) {
        this.buildEndedAt = buildEndedAt;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getErrorName() {
        return errorName;
    }

    public void setErrorName(String errorName) {
        this.errorName = errorName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorLog() {
        return errorLog;
    }

    public void setErrorLog(String errorLog) {
        this.errorLog = errorLog;
    }

    public Date getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setLastUpdatedAt(Date lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }
}
