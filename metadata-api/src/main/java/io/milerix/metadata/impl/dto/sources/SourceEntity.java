/*
 * Carries a source's id, name, schema name, type and subtype as plain strings between its mapper
 * and the DAO callers. Every field starts null and changes only through its setter, so a partly
 * filled instance is valid to pass around.
 */
package io.milerix.metadata.impl.dto.sources;

import io.milerix.metadata.api.dto.DTO;

/**
 * A source as its mapper reads it; the source schema name is stored under "hive_schema".
 */
public class SourceEntity implements DTO {

    /**
     * The id is a String, not an ObjectId; the DAO's save hands back the same hex form that getOne
     * and get filters later return here.
     */
    private String id;
    private String name;
    private String sourceSchemaName;
    private String sourceSubType;
    private String sourceType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSourceSchemaName() {
        return sourceSchemaName;
    }

    public void setSourceSchemaName(String sourceSchemaName) {
        this.sourceSchemaName = sourceSchemaName;
    }

    public String getSourceSubType() {
        return sourceSubType;
    }

    public void setSourceSubType(String sourceSubType) {
        this.sourceSubType = sourceSubType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
