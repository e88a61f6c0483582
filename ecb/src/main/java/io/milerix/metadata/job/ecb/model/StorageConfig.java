/*
 * Describes a storage target by type, truncate flag, metadata, bucket and relative path, and
 * converts it to a CloudStorageConfig.
 */
package io.milerix.metadata.job.ecb.model;

import java.util.Map;

public interface StorageConfig {
    String type();
    boolean truncate();
    Map<String, String> metadata();
    String getBucket();
    String getRelativePath();
    CloudStorageConfig toCloudStorageConfig();
}
