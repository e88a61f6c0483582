/*
 * Parameters bound from JSON for a pipeline build job, chosen by Jackson when jobType is
 * "pipeline_build". They identify the pipeline and its version, name source tables as raw JSON
 * objects and target tables as ExportEntity items, and carry pipeline parameters and entity
 * configs as key-value lists. The getters for both lists replace a missing value with an empty
 * list, so callers can iterate without null checks.
 */
package io.milerix.metadata.impl.dto.job.params;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.Lists;

import io.milerix.metadata.impl.dto.job.ClusterTemplate;
import io.milerix.metadata.impl.dto.job.entity_configs.KVPair;
import io.milerix.metadata.impl.dto.job.export.ExportEntity;

import java.util.List;

import org.json.simple.JSONObject;

/**
 * Needed because the visible jobType property and any other extra keys have no matching field;
 * without it Jackson would fail on them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PipelineParams implements Params{
    public static final String PIPELINE_ID_KEY = "pipelineId";
    public static final String PIPELINE_VERSION_ID_KEY = "pipelineVersionId";
    public static final String PIPELINE_NAME_KEY = "pipelineName";
    public static final String PIPELINE_VERSION_NAME_KEY = "pipelineVersionName";
    public static final String MODEL_KEY = "model";
    public static final String TABLES_KEY = "tables";
    public static final String TARGET_TABLES_KEY = "target_tables";
    public static final String PIPELINE_PARAMETERS_KEY = "pipeline_parameters";
    public static final String DETAILS = "details";
    public static final String EXPORT_CONFIGURATIONS = "export_configuration";
    /**
     * Has the same value as Params.CLUSTER_TEMPLATE and hides it inside this class, so the
     * annotation on clusterTemplate resolves to this constant.
     */
    public static final String CLUSTER_TEMPLATE = "cluster_template";

    @JsonProperty(PIPELINE_ID_KEY)
    private String pipelineId;

    @JsonProperty(PIPELINE_VERSION_ID_KEY)
    private String pipelineVersionId;

    @JsonProperty(PIPELINE_NAME_KEY)
    private String pipelineName;

    /**
     * Bound as an Integer, so the JSON value has to be a number or a numeric string; other text
     * fails binding.
     */
    @JsonProperty(PIPELINE_VERSION_NAME_KEY)
    private Integer pipelineVersionName;

    @JsonProperty(MODEL_KEY)
    private String model;

    /**
     * BATCH_ENGINE_KEY and the other unqualified keys below come from Params.
     */
    @JsonProperty(BATCH_ENGINE_KEY)
    private String batchEngine;

    /**
     * Each table stays an untyped json-simple JSONObject, a map keyed by field name, rather than a
     * typed entity.
     */
    @JsonProperty(TABLES_KEY)
    private List<JSONObject> tables;

    @JsonProperty(TARGET_TABLES_KEY)
    private List<ExportEntity> targetTables;

    @JsonProperty(PIPELINE_PARAMETERS_KEY)
    private List<KVPair> pipelineParameters;

    @JsonProperty(ENTITY_CONFIGS_KEY)
    private List<KVPair> entityConfigs;

    @JsonProperty(ML_ENGINE_KEY)
    private String mlEngine;

    @JsonProperty(CLUSTER_TEMPLATE)
    private ClusterTemplate clusterTemplate;

    @JsonProperty(DEPLOY_MODE)
    private String deployMode;

    public String getPipelineId() {
        return pipelineId;
    }

    public void setPipelineId(String pipelineId) {
        this.pipelineId = pipelineId;
    }

    public String getPipelineVersionId() {
        return pipelineVersionId;
    }

    public void setPipelineVersionId(String pipelineVersionId) {
        this.pipelineVersionId = pipelineVersionId;
    }

    public String getPipelineName() {
        return pipelineName;
    }

    public void setPipelineName(String pipelineName) {
        this.pipelineName = pipelineName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public String getBatchEngine() {
        return batchEngine;
    }

    public void setBatchEngine(String batchEngine) {
        this.batchEngine = batchEngine;
    }

    public List<JSONObject> getTables() {
        return tables;
    }

    public void setTables(List<JSONObject> tables) {
        this.tables = tables;
    }

    public List<ExportEntity> getTargetTables() {
        return targetTables;
    }

    public void setTargetTables(List<ExportEntity> targetTables) {
        this.targetTables = targetTables;
    }

    /**
     * A null field yields a new empty list on each call, so items added to it are lost; once set,
     * the stored list itself is returned and changes to it show up in this object.
     */
    public List<KVPair> getPipelineParameters() {
        return pipelineParameters == null ? Lists.newArrayList(): pipelineParameters;
    }

    public void setPipelineParameters(List<KVPair> pipelineParameters) {
        this.pipelineParameters = pipelineParameters;
    }

    /**
     * Same null handling as getPipelineParameters; the other Params classes return null here
     * instead.
     */
    @Override
    public List<KVPair> getEntityConfigs() {
        return entityConfigs == null ? Lists.newArrayList(): entityConfigs;
    }

    public void setEntityConfigs(List<KVPair> entityConfigs) {
        this.entityConfigs = entityConfigs;
    }

    public Integer getPipelineVersionName() {
        return pipelineVersionName;
    }

    public void setPipelineVersionName(Integer pipelineVersionName) {
        this.pipelineVersionName = pipelineVersionName;
    }

    @Override
    public String getMlEngine() {
        return mlEngine;
    }

    public void setMlEngine(String mlEngine) {
        this.mlEngine = mlEngine;
    }

    @Override
    public ClusterTemplate getClusterTemplate() {
        return clusterTemplate;
    }

    public void setClusterTemplate(ClusterTemplate clusterTemplate) {
        this.clusterTemplate = clusterTemplate;
    }

    @Override
    public String getDeployMode() {
        return deployMode;
    }

    public void setDeployMode(String deployMode) {
        this.deployMode = deployMode;
    }
}
