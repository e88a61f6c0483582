/*
 * Carries the inputs of a sample request for a pipeline node, deserialized by Jackson from
 * snake_case keys. It names the job, pipeline and node, and holds an untyped pipeline spec with
 * parameter and entity-config key/value lists. It also sets flags for data, graph data, pro mode
 * and SQL view, plus a row limit and an optional engine choice. Fields with initializers keep
 * their defaults whenever the JSON omits the key.
 */
package io.milerix.metadata.pipeline.interactive.request.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.milerix.metadata.impl.dto.job.entity_configs.KVPair;

import java.util.List;

import javax.annotation.Nullable;

public class GetSampleRequest {

    @JsonProperty("job_id")
    private String jobId;

    @JsonProperty("pipeline_id")
    private String pipelineId;

    /**
     * Declared as Object, so Jackson binds whatever JSON arrives here as maps, lists or scalar
     * values with no schema check.
     */
    @JsonProperty("pipeline_spec")
    private Object pipelineSpec;

    @JsonProperty("pipeline_parameters")
    private List<KVPair> pipelineParameters;

    @JsonProperty("node_id")
    private String nodeId;

    /**
     * Defaults are getData true, getGraphData false, isProMode true, viewSql false and limit 25,
     * each kept when its key is missing.
     */
    @JsonProperty("get_data")
    private boolean getData=true;

    @JsonProperty("get_graph_data")
    private boolean getGraphData=false;

    @JsonProperty("is_pro_mode")
    private boolean isProMode = true;

    /**
     * Marked Nullable, so code reading the request must handle a request that names no batch
     * engine.
     */
    @JsonProperty("batch_engine")
    @Nullable
    private String batchEngine;

    @JsonProperty("entity_configs")
    private List<KVPair> entityConfigs;

    @JsonProperty("view_sql")
    private boolean viewSql = false;

    /**
     * A plain int with no bounds check, so zero or a negative value passes through unchanged to
     * whatever consumes it.
     */
    @JsonProperty("limit")
    private int limit = 25;

    @JsonProperty("ml_engine")
    private String mlEngine;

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

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public boolean isGetData() {
        return getData;
    }

    public void setGetData(boolean getData) {
        this.getData = getData;
    }

    public boolean isGetGraphData() {
        return getGraphData;
    }

    public void setGetGraphData(boolean getGraphData) {
        this.getGraphData = getGraphData;
    }

    public boolean isProMode() {
        return isProMode;
    }

    /**
     * The setter drops the "is" prefix of the field it writes, while the JSON key stays
     * is_pro_mode.
     */
    public void setProMode(boolean proMode) {
        isProMode = proMode;
    }

    public @Nullable String getBatchEngine() {
        return batchEngine;
    }

    public void setBatchEngine(@Nullable String batchEngine) {
        this.batchEngine = batchEngine;
    }

    public List<KVPair> getEntityConfigs() {
        return entityConfigs;
    }

    public void setEntityConfigs(List<KVPair> entityConfigs) {
        this.entityConfigs = entityConfigs;
    }

    public boolean isViewSql() {
        return viewSql;
    }

    public void setViewSql(boolean viewSql) {
        this.viewSql = viewSql;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getMlEngine() {
        return mlEngine;
    }

    public void setMlEngine(String mlEngine) {
        this.mlEngine = mlEngine;
    }
}
