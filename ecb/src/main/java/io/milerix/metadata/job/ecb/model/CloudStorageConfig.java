/*
 * Describes a cloud storage target: type, bucket, relative and temp paths, truncate flag and
 * metadata. Every field stays settable after the builder creates the object.
 */
package io.milerix.metadata.job.ecb.model;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.Map;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@JsonPOJOBuilder(withPrefix = "")
@EqualsAndHashCode
@ToString
public class CloudStorageConfig {
    /**
     * The type is a free string, not a CloudTypes constant, and nothing here checks it.
     */
    @Getter @Setter private String type;
    @Getter @Setter private String bucket;
    @Getter @Setter private String relativePath;
    @Getter @Setter private String tempPath;
    @Getter @Setter private Boolean truncate;
    @Getter @Setter private Map<String, String> metadata;
}
