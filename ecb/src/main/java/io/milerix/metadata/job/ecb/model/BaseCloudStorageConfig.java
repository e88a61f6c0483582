/*
 * Holds a storage type, a truncate flag and a metadata map, all fixed at build time. The map
 * reference is final, but its entries can still change, and truncate may be null.
 */
package io.milerix.metadata.job.ecb.model;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.HashMap;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Builder
@JsonPOJOBuilder(withPrefix = "")
@EqualsAndHashCode
@ToString
public class BaseCloudStorageConfig {
    @Getter private final String type;
    @Getter private final Boolean truncate;
    @Getter private final HashMap<String, String> metadata;
}
