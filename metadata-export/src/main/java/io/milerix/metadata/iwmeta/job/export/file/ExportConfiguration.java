/*
 * Binds a file export's settings from JSON: separators, connection, export and target types,
 * partition options, columns and mapper count, with Lombok @Data generating the accessors.
 */
package io.milerix.metadata.iwmeta.job.export.file;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.milerix.metadata.iwmeta.column.Column;

import java.util.List;

import lombok.Data;

/**
 * Contains the partition_default_value
 */
@Data
public class ExportConfiguration {

    @JsonProperty("target_specific_params")
    protected TargetSpecificParams targetSpecificParams;

    @JsonProperty("connection")
    public Connection connection;

    @JsonProperty("export_type")
    protected String exportType;

    @JsonProperty("target_type")
    protected String targetType;

    /**
     * Boxed Boolean, so an absent key leaves null, distinct from false.
     */
    @JsonProperty("partition_key_enabled")
    protected Boolean partitionKeyEnabled;

    @JsonProperty("partition_key")
    protected List<String> partitionKey;

    @JsonProperty("partition_default_value")
    protected String partitionDefaultValue;

    /**
     * Unannotated, so its JSON key is "columns".
     */
    protected List<Column> columns;

    @JsonProperty("num_mappers")
    protected int numMappers;
}
