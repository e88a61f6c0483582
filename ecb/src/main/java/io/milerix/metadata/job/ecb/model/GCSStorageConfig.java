/*
 * Describes a Google Cloud Storage target. Type, truncate flag and metadata live in the nested
 * base config, while bucket, relative path and credentials sit directly on this class. The
 * interface accessors read through to the base config, and toCloudStorageConfig combines both
 * groups into one flat CloudStorageConfig.
 */
package io.milerix.metadata.job.ecb.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.Map;

import lombok.Builder;
import lombok.Data;

/*
{
    "baseConfig": {
      "type": "GOOGLE",
      "metadata": {},
      "truncate": true
    },
    "bucket": "<bucket>",
    "relativePath": "table",
    "credentials": {
      "defaultServiceAccount": true,
      "customServiceAccountCredentialsPath": ""
    }
  }
 */

@Data
@Builder
@JsonPOJOBuilder(withPrefix = "")
public class GCSStorageConfig implements StorageConfig {
    private final BaseCloudStorageConfig baseConfig;
    private final String bucket;
    private final String relativePath;
    private final GCSServiceAccountCredentials credentials;

    /**
     * These delegating accessors are marked JsonIgnore so they are not written as extra properties
     * beside baseConfig; each throws NullPointerException when baseConfig is null.
     */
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
        // Credentials are not carried over, so the result holds only location and write settings.
        return CloudStorageConfig
                .builder()
                .bucket(bucket)
                .metadata(metadata())
                .relativePath(relativePath)
                .truncate(truncate())
                .type(type())
                .build();
    }
}
