/*
 * Records one job run for a pipeline as a JSON-mapped document: job id and type, start and end
 * dates, an outcome flag with a failure reason, per-key watermarks, per-key checkpoints and a
 * checksum of the pipeline DAG. Each field is bound by @JsonProperty to the key in a matching
 * public constant, and the accessors store and return values unchanged, with no validation or
 * copying.
 */
package io.milerix.metadata.impl.dto.control_table;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.milerix.metadata.api.dto.DTO;
import io.milerix.metadata.impl.dto.control_table.watermark.WatermarkEntity;
import io.milerix.metadata.impl.dto.pipeline_properties.nodes.NodeProperties;

import java.util.Date;
import java.util.Map;

public class ControlTableEntity implements DTO{

    public static final String CONTROL_TABLE_ID_KEY = 		"_id";
    public static final String CONTROL_TABLE_JOB_ID_KEY = 	"jobId";
    public static final String CONTROL_TABLE_JOB_TYPE_KEY = 	"jobType";
    public static final String CONTROL_TABLE_START_DATE_KEY = 	"startDate";
    public static final String CONTROL_TABLE_END_DATE_KEY = 	"endDate";
    public static final String CONTROL_TABLE_SUCCESS_KEY = 		"success";
    public static final String CONTROL_TABLE_FAILURE_REASON_KEY = 	"failureReason";
    public static final String CONTROL_TABLE_PIPELINE_ID_KEY = 	"pipelineId";
    public static final String CONTROL_TABLE_WATERMARK_KEY = 	"watermark";
    public static final String CONTROL_TABLE_CHECKPOINTS_KEY = 	"checkpoints";
    public static final String CONTROL_TABLE_PIPELINE_DAG_CHECKSUM = 	"pipelineDagChecksum";

    /**
     * Jackson needs this no-argument constructor to create the object before it fills the fields
     * from JSON.
     */
    public ControlTableEntity(){}

    @JsonProperty(CONTROL_TABLE_ID_KEY)
    private String Id;

    @JsonProperty(CONTROL_TABLE_JOB_ID_KEY)
    private String jobId;

    @JsonProperty(CONTROL_TABLE_JOB_TYPE_KEY)
    private String jobType;

    /**
     * Dates are java.util.Date; how they appear in JSON depends on the date settings of the mapper
     * that writes them.
     */
    @JsonProperty(CONTROL_TABLE_START_DATE_KEY)
    private Date startDate;

    @JsonProperty(CONTROL_TABLE_END_DATE_KEY)
    private Date endDate;

    /**
     * A Boolean rather than boolean, so a run with no recorded outcome keeps null instead of
     * reading as false; callers that unbox getSuccess() must guard against null.
     */
    @JsonProperty(CONTROL_TABLE_SUCCESS_KEY)
    private Boolean success;

    @JsonProperty(CONTROL_TABLE_FAILURE_REASON_KEY)
    private String failureReason;

    @JsonProperty(CONTROL_TABLE_PIPELINE_ID_KEY)
    private String pipelineId;

    /**
     * Serialized under the singular key watermark although the field name is plural; each map key
     * selects one WatermarkEntity holding a low and a high bound.
     */
    @JsonProperty(CONTROL_TABLE_WATERMARK_KEY)
    private Map<String, WatermarkEntity> watermarks;

    @JsonProperty(CONTROL_TABLE_CHECKPOINTS_KEY)
    private Map<String, NodeProperties> checkpoints;

    /**
     * A Long, so an absent checksum stays null; comparing two values needs equals rather than ==
     * on the boxed objects.
     */
    @JsonProperty(CONTROL_TABLE_PIPELINE_DAG_CHECKSUM)
    private Long pipelineDagChecksum;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public String getPipelineId() {
        return pipelineId;
    }

    public void setPipelineId(String pipelineId) {
        this.pipelineId = pipelineId;
    }

    public Map<String, WatermarkEntity> getWatermarks() {
        return watermarks;
    }

    /**
     * The map is kept by reference, so later changes to the caller's map are seen here and the
     * reverse; the same holds for setCheckpoints.
     */
    public void setWatermarks(Map<String, WatermarkEntity> watermarks) {
        this.watermarks = watermarks;
    }

    public Map<String, NodeProperties> getCheckpoints() {
        return checkpoints;
    }

    public void setCheckpoints(Map<String, NodeProperties> checkpoints) {
        this.checkpoints = checkpoints;
    }

    public Long getPipelineDagChecksum() {
        return pipelineDagChecksum;
    }

    public void setPipelineDagChecksum(Long pipelineDagChecksum) {
        this.pipelineDagChecksum = pipelineDagChecksum;
    }
}
