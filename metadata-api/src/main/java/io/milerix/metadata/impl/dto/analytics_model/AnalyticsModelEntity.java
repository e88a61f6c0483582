/*
 * Holds one analytics model record for JSON mapping: each private field is bound by @JsonProperty
 * to the key named in a public constant, and plain getters and setters read and replace the fields
 * with no checks. The constants also give the key names to code that builds queries or documents
 * by hand. A model's columns are nested FeatureProperties records kept in a list.
 */
package io.milerix.metadata.impl.dto.analytics_model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.milerix.metadata.api.dto.DTO;
import io.milerix.metadata.impl.dto.analytics_model.feature.FeatureProperties;

import java.util.List;

public class AnalyticsModelEntity implements DTO {

    public static final String ANALYTICS_MODEL_ID_KEY =		"_id";
    public static final String ANALYTICS_MODEL_NAME_KEY = 	"analytics_model_name";
    public static final String ANALYTICS_MODEL_PATH_KEY = 	"analytics_model_hdfs_base_path";
    public static final String ANALYTICS_MODEL_TYPE_KEY = 	"analytics_model_type";
    public static final String ANALYTICS_MODEL_PIPELINE_ID_KEY = "pipeline_id";
    public static final String ANALYTICS_MODEL_NODE_ID_KEY = 	"analytics_model_node_id";
    public static final String ANALYTICS_COLUMNS_KEY = 	"columns";

    /**
     * Unlike the other key constants, this one has no _KEY suffix; its value ml_engine is the key
     * for the engine type field.
     */
    public static final String ANALYTICS_ML_ENGINE_TYPE = "ml_engine";

    /**
     * The identifier is stored under _id, the same key the control-table and job records use for
     * theirs.
     */
    @JsonProperty(ANALYTICS_MODEL_ID_KEY)
    private String Id;

    @JsonProperty(ANALYTICS_MODEL_NAME_KEY)
    private String analyticsModelName;

    /**
     * The path is read from and written to analytics_model_hdfs_base_path, so the JSON key is
     * longer than the field name.
     */
    @JsonProperty(ANALYTICS_MODEL_PATH_KEY)
    private String analyticsModelPath;

    @JsonProperty(ANALYTICS_MODEL_TYPE_KEY)
    private String analyticsModelType;
    
    @JsonProperty(ANALYTICS_MODEL_NODE_ID_KEY)
    private String analyticsModelNodeId;

    @JsonProperty(ANALYTICS_MODEL_PIPELINE_ID_KEY)
    private String pipelineId;

    /**
     * Each list element maps one nested JSON object; the getter and setter hand over this same
     * list reference, so changes a caller makes to the list show up in the entity.
     */
    @JsonProperty(ANALYTICS_COLUMNS_KEY)
    private List<FeatureProperties> analyticsModelColumns;

    @JsonProperty(ANALYTICS_ML_ENGINE_TYPE)
    private String MLEngineType;

    public String getAnalyticsModelName() {
        return analyticsModelName;
    }

    public void setAnalyticsModelName(String analyticsModelName) {
        this.analyticsModelName = analyticsModelName;
    }

    public String getAnalyticsModelPath() {
        return analyticsModelPath;
    }

    public void setAnalyticsModelPath(String analyticsModelPath) {
        this.analyticsModelPath = analyticsModelPath;
    }

    public String getAnalyticsModelType() {
        return analyticsModelType;
    }

    public void setAnalyticsModelType(String analyticsModelType) {
        this.analyticsModelType = analyticsModelType;
    }

    public String getAnalyticsModelNodeId() {
        return analyticsModelNodeId;
    }

    public void setAnalyticsModelNodeId(String analyticsModelNodeId) {
        this.analyticsModelNodeId = analyticsModelNodeId;
    }

    public String getMLEngineType() {
        return MLEngineType;
    }

    public void setMLEngineType(String mlEngineType) {
        this.MLEngineType = mlEngineType;
    }

    public String getPipelineId() {
        return pipelineId;
    }

    public void setPipelineId(String pipelineId) {
        this.pipelineId = pipelineId;
    }

    public List<FeatureProperties> getAnalyticsModelColumns() {
        return analyticsModelColumns;
    }

    public void setAnalyticsModelColumns(List<FeatureProperties> analyticsModelColumns) {
        this.analyticsModelColumns = analyticsModelColumns;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
