/*
 * Holds the target schema and table names for an export, bound by @JsonProperty to snake_case
 * keys; it is the value kept under the details key of ExportEntity.
 */
package io.milerix.metadata.impl.dto.job.export;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Where an exported entity lands in the target.
 */
public class ExportDetails {

    /**
     * Public so the stored key names can be used outside Jackson mapping.
     */
    public static final String TARGET_SCHEMA_NAME_KEY = "target_schema_name";
    public static final String TARGET_TABLE_NAME_KEY = "target_table_name";

    @JsonProperty(TARGET_SCHEMA_NAME_KEY)
    private String targetSchemaName;

    @JsonProperty(TARGET_TABLE_NAME_KEY)
    private String targetTableName;

    public String getTargetSchemaName() {
        return targetSchemaName;
    }

    public void setTargetSchemaName(String targetSchemaName) {
        this.targetSchemaName = targetSchemaName;
    }

    public String getTargetTableName() {
        return targetTableName;
    }

    public void setTargetTableName(String targetTableName) {
        this.targetTableName = targetTableName;
    }
}
