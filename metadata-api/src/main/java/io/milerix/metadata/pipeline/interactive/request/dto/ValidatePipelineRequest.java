/*
 * Carries the inputs of a pipeline validation request, deserialized by Jackson from snake_case
 * keys. It holds job and pipeline ids, an untyped pipeline spec, parameter and entity-config
 * key/value lists and an optional batch engine. It has no defaults, so any missing key leaves its
 * field null.
 */
package io.milerix.metadata.pipeline.interactive.request.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.milerix.metadata.impl.dto.job.entity_configs.KVPair;

import java.util.List;

import javax.annotation.Nullable;

public class ValidatePipelineRequest {

    @JsonProperty("job_id")
    private String jobId;

    @JsonProperty("pipeline_id")
    private String pipelineId;

    /**
     * Typed as Object, so any JSON shape is accepted and interpreting it is left to the code that
     * reads the request.
     */
    @JsonProperty("pipeline_spec")
    private Object pipelineSpec;

    @JsonProperty("pipeline_parameters")
    private List<KVPair> pipelineParameters;

    @JsonProperty("entity_configs")
    private List<KVPair> entityConfigs;

    /**
     * May be null when the request names no engine, and the getter and setter carry the same
     * Nullable mark.
     */
    @JsonProperty("batch_engine")
    @Nullable
    private String batchEngine;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getPipelineId() {
        return pipelineId;
    }

    public void setPipelineId(String pipelineId) {
        this.pipelineId = pipelineId;
    }

    public Object getPipelineSpec() {
        return pipelineSpec;
    }

    public void setPipelineSpec(Object pipelineSpec) {
        this.pipelineSpec = pipelineSpec;
    }

    public List<KVPair> getPipelineParameters() {
        return pipelineParameters;
    }

    public void setPipelineParameters(List<KVPair> pipelineParameters) {
        this.pipelineParameters = pipelineParameters;
    }

    public List<KVPair> getEntityConfigs() {
        return entityConfigs;
    }

    public void setEntityConfigs(List<KVPair> entityConfigs) {
        this.entityConfigs = entityConfigs;
    }

    public @Nullable String getBatchEngine() {
        return batchEngine;
    }

    public void setBatchEngine(@Nullable String batchEngine) {
        this.batchEngine = batchEngine;
    }

}
