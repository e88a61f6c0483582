/*
 * Parameters bound from JSON for an entity-deletion job, which Jackson picks through the Params
 * type mapping when jobType is "delete_entity". Jackson fills the annotated fields directly or
 * through the setters, and callers read them back through the getters, five of which also serve
 * the Params interface.
 */
package io.milerix.metadata.impl.dto.job.params;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.milerix.metadata.impl.dto.job.ClusterTemplate;
import io.milerix.metadata.impl.dto.job.entity_configs.KVPair;

import java.util.List;

public class DeleteEntityParams implements Params{
    public static final String ENTITY_ID = "entityId";
    public static final String ENTITY_TYPE = "entityType";
    public static final String PURGE_METADATA = "purgeMetaData";
    public static final String PURGE_DATA = "purgeHDFSData";
    /**
     * Holds the same string as Params.BATCH_ENGINE_KEY, so both constants name the one JSON key.
     */
    public static final String BATCH_ENGINE = "batch_engine";


    @JsonProperty(ENTITY_ID)
    private String entityId;

    @JsonProperty(ENTITY_TYPE)
    private String entityType;

    @JsonProperty(PURGE_METADATA)
    private Boolean purgeMetaData;

    @JsonProperty(PURGE_DATA)
    private Boolean purgeData;

    @JsonProperty(BATCH_ENGINE)
    private String batchEngine;

    /**
     * These four keys come from the constants inherited from Params, so they match the keys used
     * by the other job parameter classes.
     */
    @JsonProperty(ENTITY_CONFIGS_KEY)
    private List<KVPair> entityConfigs;

    @JsonProperty(CLUSTER_TEMPLATE)
    private ClusterTemplate clusterTemplate;

    @JsonProperty(ML_ENGINE_KEY)
    private String mlEngine;

    @JsonProperty(DEPLOY_MODE)
    private String deployMode;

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

    /**
     * Returns null when the key was absent, unlike getPurgeData.
     */
    public Boolean getPurgeMetaData() {
        return purgeMetaData;
    }

    public void setPurgeMetaData(Boolean purgeMetaData) {
        this.purgeMetaData = purgeMetaData;
    }

    @Override
    public String getBatchEngine() {
        return batchEngine;
    }

    @Override
    public List<KVPair> getEntityConfigs() {
        return entityConfigs;
    }

    public void setEntityConfigs(List<KVPair> entityConfigs) {
        this.entityConfigs = entityConfigs;
    }

    public void setBatchEngine(String batchEngine) {
        this.batchEngine = batchEngine;
    }

    /**
     * Treats a missing or null purgeHDFSData as false, so callers can unbox the result without a
     * null check; for {"entityId":"x"} it returns false, while an explicit true or false passes
     * through unchanged.
     */
    public Boolean getPurgeData() {
        return purgeData == null ? false: purgeData;
    }

    public void setPurgeData(Boolean purgeData) {
        this.purgeData = purgeData;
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
