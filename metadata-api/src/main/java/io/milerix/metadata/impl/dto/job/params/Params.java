/*
 * Common contract for job parameter payloads: every job type exposes batch and ML engine, deploy
 * mode, entity configs and cluster template, and the annotations let Jackson choose the concrete
 * class from the payload itself.
 */
package io.milerix.metadata.impl.dto.job.params;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.milerix.metadata.impl.dto.job.ClusterTemplate;
import io.milerix.metadata.impl.dto.job.entity_configs.KVPair;

import java.util.List;

/**
 * Jackson reads the jobType property to choose the class, e.g. {"jobType":"generate_sample", ...}
 * becomes SampleJobParams; visible=true leaves jobType in the input handed to that class as well.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME,
              include = JsonTypeInfo.As.PROPERTY,
              property = "jobType", visible = true)
@JsonSubTypes({
        @JsonSubTypes.Type(value = PipelineParams.class, name = "pipeline_build"),
        @JsonSubTypes.Type(value = SampleJobParams.class, name = "generate_sample"),
        @JsonSubTypes.Type(value = DeleteEntityParams.class, name = "delete_entity"),
})

@JsonIgnoreProperties(ignoreUnknown = true)
public interface Params {

    // Shared JSON key names, used by the implementing classes in their @JsonProperty annotations.
    String BATCH_ENGINE_KEY = "batch_engine";
    String ML_ENGINE_KEY = "ml_engine";
    String DEPLOY_MODE = "deploy_mode";
    String ENTITY_CONFIGS_KEY = "entity_configs";
    String CLUSTER_TEMPLATE = "cluster_template";

    public String getBatchEngine();
    public String getMlEngine();
    public String getDeployMode();
    public List<KVPair>  getEntityConfigs();
    ClusterTemplate getClusterTemplate();
}
