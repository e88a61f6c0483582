/*
 * Holds Wasb storage settings: a base config plus bucket, relative path and Azure credentials. It
 * turns them into the generic CloudStorageConfig. Type, truncate and metadata are read through
 * baseConfig, so baseConfig must be set. They are kept out of JSON because baseConfig already
 * carries them.
 */
package io.milerix.metadata.job.ecb.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import io.milerix.ecb.job.ConfigurationKeys;

import java.util.HashMap;
import java.util.Map;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
@JsonPOJOBuilder(withPrefix = "")
public class WasbStorageConfig implements StorageConfig {
    private final BaseCloudStorageConfig baseConfig;
    private final String bucket;
    private final String relativePath;
    private final AzureCredentials credentials;

    @Override
    @JsonIgnore
    public String type() {
        return baseConfig.getType();
    }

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
        // Works on a copy, so adding the connection string never changes baseConfig's own map; a
        // null metadata map starts out empty.
        Map<String, String> cloudMetadata = metadata() == null ? new HashMap<>() : new HashMap<>(metadata());
        if (credentials != null) {
            // Without credentials no connection string entry is added, and the result carries only
            // the base metadata.
            cloudMetadata.put(ConfigurationKeys.Publisher.AZURE.CONNECTION_STRING_KEY, credentials.getConnectionString());
        }
        return CloudStorageConfig.builder()
                .bucket(bucket)
                .metadata(cloudMetadata)
                .relativePath(relativePath)
                .truncate(truncate())
                .type(type())
                .build();
    }
}
