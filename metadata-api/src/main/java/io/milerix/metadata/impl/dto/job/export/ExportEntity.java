/*
 * Describes one entity to export as a Jackson bean: id, name and type as plain strings, a
 * free-form configuration map, and an ExportDetails object nested under the details key. Fields
 * are bound to snake_case keys through public constants.
 */
package io.milerix.metadata.impl.dto.job.export;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * An entity that a pipeline job exports, with its export configuration and target details.
 */
public class ExportEntity {

    public static final String ENTITY_ID_KEY = "entity_id";
    public static final String ENTITY_NAME_KEY = "entity_name";
    public static final String ENTITY_TYPE_KEY = "entity_type";
    public static final String EXPORT_CONFIGURATION_KEY = "export_configuration";
    public static final String DETAILS_KEY = "details";

    @JsonProperty(ENTITY_ID_KEY)
    private String entityId;

    @JsonProperty(ENTITY_NAME_KEY)
    private String entityName;

    @JsonProperty(ENTITY_TYPE_KEY)
    private String entityType;

    /**
     * Values are untyped Objects, so nested maps, lists and numbers pass through as Jackson reads
     * them; no key inside the map is checked here.
     */
    @JsonProperty(EXPORT_CONFIGURATION_KEY)
    private Map<String, Object> exportConfiguration;

    /**
     * Nested object with its own keys target_schema_name and target_table_name; null when the
     * details key is absent.
     */
    @JsonProperty(DETAILS_KEY)
    private ExportDetails details;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public Map<String, Object> getExportConfiguration() {
        return exportConfiguration;
    }

    public void setExportConfiguration(Map<String, Object> exportConfiguration) {
        this.exportConfiguration = exportConfiguration;
    }

    public ExportDetails getDetails() {
        return details;
    }

    public void setDetails(ExportDetails details) {
        this.details = details;
    }
}
