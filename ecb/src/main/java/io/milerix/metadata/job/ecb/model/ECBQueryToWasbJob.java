/*
 * Describes a data job that moves the entities of a query source into Wasb storage. Lombok
 * generates the builder and accessors, and Jackson binds JSON through that prefix-free builder.
 * Schema crawl defaults to false.
 */
package io.milerix.metadata.job.ecb.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import io.milerix.ecb.job.progress.JobProgressInfo;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
@JsonPOJOBuilder(withPrefix = "")
public class ECBQueryToWasbJob implements ECBDataJob {
    private String jobId;
    private WasbStorageConfig cloudStorageConfig;
    private ECBAgentConfig agentConfig;
    private Map<String, String> jobMetadata;
    @Builder.Default
    private boolean isSchemaCrawl = false;
    private String jobStatus;
    private JobProgressInfo progressInfo;
    private OnPremQuerySourceConfig onPremSourceConfig;
    /**
     * Builder.Default makes QUERY_WASB the job type unless the builder is given another.
     */
    @Builder.Default
    private ECBJobType jobType = ECBJobType.QUERY_WASB;

    @Override
    public Boolean isSchemaCrawl() {
        return this.isSchemaCrawl;
    }

    @Override
    public ECBJobType getJobType() {
        return this.jobType;
    }

    /**
     * Ignored in JSON as a derived value; it lists the entity ids in source order and needs
     * onPremSourceConfig set.
     */
    @Override
    @JsonIgnore
    public List<String> getEntityIds() {
        return onPremSourceConfig.entityConfigs().stream().map(EntityConfig::getEntityId).collect(Collectors.toList());
    }
}
