/*
 * Parameters bound from JSON for a sample generation job, chosen by Jackson when jobType is
 * "generate_sample". Beyond the settings shared through Params, it carries only a list of typed
 * pipeline tables.
 */
package io.milerix.metadata.impl.dto.job.params;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.milerix.metadata.impl.dto.job.ClusterTemplate;
import io.milerix.metadata.impl.dto.job.entity_configs.KVPair;
import io.milerix.metadata.impl.dto.tables.PipelineTableEntity;

import java.util.List;

public class SampleJobParams implements Params {

    /**
     * Same key string as PipelineParams.TABLES_KEY, but here each entry binds to a
     * PipelineTableEntity instead of a raw JSON object.
     */
    public static final String TABLES_KEY = "tables";
    @JsonProperty(TABLES_KEY)
    private List<PipelineTableEntity> tables;

    /**
     * Bound through the shared batch_engine key; setBatchEngine and getBatchEngine write and read
     * this field.
     */
    @JsonProperty(BATCH_ENGINE_KEY)
    private String batch_engine;

    @JsonProperty(ENTITY_CONFIGS_KEY)
    private List<KVPair> entityConfigs;

    @JsonProperty(CLUSTER_TEMPLATE)
    private ClusterTemplate clusterTemplate;

    @JsonProperty(ML_ENGINE_KEY)
    private String mlEngine;

    @JsonProperty(DEPLOY_MODE)
    private String deployMode;

    public List<PipelineTableEntity> getTables() {
        return tables;
    }

    public void setTables(List<PipelineTableEntity> tables) {
        this.tables = tables;
    }

    public void setBatchEngine(String batchEngine) {
        this.batch_engine = batchEngine;
    }

    @Override
    public String getBatchEngine() {
        return batch_engine;
    }

    /**
     * Returns null when entity_configs was absent, unlike PipelineParams, which substitutes an
     * empty list.
     */
    @Override
    public List<KVPair> getEntityConfigs() {
        return entityConfigs;
    }

    public void setEntityConfigs(List<KVPair> entityConfigs) {
        this.entityConfigs = entityConfigs;
    }

    @Override
    public ClusterTemplate getClusterTemplate() {
        return clusterTemplate;
    }

    public void setClusterTemplate(ClusterTemplate clusterTemplate) {
        this.clusterTemplate = clusterTemplate;
    }

    @Override
    public String getMlEngine() {
        return mlEngine;
    }

    public void setMlEngine(String mlEngine) {
        this.mlEngine = mlEngine;
    }

    @Override
    public String getDeployMode() {
        return deployMode;
    }

    public void setDeployMode(String deployMode) {
        this.deployMode = deployMode;
    }
}
