/*
 * Holds S3 storage settings and converts them into a generic CloudStorageConfig; the type,
 * truncate flag and metadata come from a shared base config, while the bucket, path and optional
 * access-key credentials belong to this class.
 */
package io.milerix.metadata.job.ecb.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.HashMap;
import java.util.Map;

import lombok.Builder;
import lombok.Value;
import lombok.experimental.NonFinal;

/**
 * Lombok makes the fields private final with getters, keeps the class non-final, and generates a
 * builder whose setters have no prefix, as the Jackson builder annotation expects.
 */
@Value
@NonFinal
@Builder
@JsonPOJOBuilder(withPrefix = "")
public class S3StorageConfig implements StorageConfig {

    BaseCloudStorageConfig baseConfig;
    String bucket;
    String relativePath;
    AccessKeyCredentials credentials;

    @Override
    public String type() {
        return baseConfig.getType();
    }

    /**
     * Jackson leaves truncate and metadata out of serialized output, but type is still written.
     */
    @Override
    @JsonIgnore
    public boolean truncate() {
        return baseConfig.getTruncate();
    }

    @Override
    @JsonIgnore
    public Map<String, String> metadata() {
        return baseConfig.getMetadata();
    }

    @Override
    public CloudStorageConfig toCloudStorageConfig() {
        // The AWS keys are added to the base metadata; with no credentials none are set.
        Map<String, String> cloudMetadata = metadata() == null ? new HashMap<>() : new HashMap<>(metadata());
        if (credentials != null) {
            cloudMetadata.put("aws.access.key", credentials.getAccessKey());
            cloudMetadata.put("aws.secret.key", credentials.getSecretKey());
            cloudMetadata.put("aws.credentials.path", credentials.getCredentialPath());
        }
        // type, truncate and metadata are read from baseConfig, so it must be set before building.
        return CloudStorageConfig.builder()
                .bucket(bucket)
                .relativePath(relativePath)
                .truncate(truncate())
                .type(type())
                .metadata(cloudMetadata)
                .build();
    }
}
