/*
 * Describes one job that copies files from on-premises directories to Google Cloud Storage,
 * created through the Lombok builder. @JsonPOJOBuilder with an empty prefix matches the builder's
 * methods, which are named after the bare fields. The overrides below give the FileSourceJob view
 * of the same fields.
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
public class ECBFileToGCSJob implements FileSourceJob {
    private String jobId;
    private GCSStorageConfig cloudStorageConfig;
    private ECBAgentConfig agentConfig;
    private Map<String, String> jobMetadata;
    /**
     * Builder.Default keeps the false initializer when the builder never sets isSchemaCrawl.
     */
    @Builder.Default
    private boolean isSchemaCrawl = false;
    private String jobStatus;
    private JobProgressInfo progressInfo;
    private FileSourceConfig onPremSourceConfig;
    /**
     * Without Builder.Default the builder would leave jobType null; this keeps FILE_GCS unless it
     * is set explicitly.
     */
    @Builder.Default
    private ECBJobType jobType = ECBJobType.FILE_GCS;

    @Override
    public Boolean isSchemaCrawl() {
        // The primitive field is boxed here, so this never returns null.
        return this.isSchemaCrawl;
    }

    @Override
    public ECBJobType getJobType() {
        return this.jobType;
    }


    @Override
    @JsonIgnore
    public List<String> getEntityIds() {
        // Requires onPremSourceConfig to be non-null; the ids keep the order of its configs,
        // duplicates included.
        return onPremSourceConfig.getConfigs().stream().map(item -> item.getId()).collect(Collectors.toList());
    }

    @Override
    @JsonIgnore
    public FileSourceConfig getFileSourceConfig() {
        return this.onPremSourceConfig;
    }
}
