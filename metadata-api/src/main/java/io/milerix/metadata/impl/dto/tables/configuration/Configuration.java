/*
 * Root type for a table's configuration. Jackson reads the configuration_type property to pick
 * TableEntityConfiguration for HIVE or KeyValueTableEntityConfiguration for MAPR, and visible=true
 * also hands that value to the chosen class.
 */
package io.milerix.metadata.impl.dto.tables.configuration;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "configuration_type", visible = true)
@JsonSubTypes({
        @JsonSubTypes.Type(value = TableEntityConfiguration.class, name = "HIVE"),
        @JsonSubTypes.Type(value = KeyValueTableEntityConfiguration.class, name = "MAPR")
})
@JsonIgnoreProperties(ignoreUnknown = true)
public interface Configuration {
    public static final String READ_SUPPORTED_ENGINES = "read_supported_engines";
    public static final String WRITE_SUPPORTED_ENGINES = "write_supported_engines";
    // Not tied to the configuration_type id that Jackson uses to choose a class.
    public String getTableConfigType();
}
