/*
 * Describes one column as a Jackson-bound bean. Each field is annotated with one of the public key
 * constants, so the JSON key and any code that looks the key up by name share one string. Every
 * value is boxed, so a key absent from the input leaves its field null rather than zero or false.
 */
package io.milerix.metadata.impl.dto.tables.columns;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A column of a pipeline table. The TABLE_COLUMN_*_KEY constants name its stored keys.
 */
public class ColumnProperties {

    /**
     * These are public so other code can address the same keys the annotations bind; changing a
     * value here renames the JSON key for both reading and writing.
     */
    public static final String TABLE_COLUMN_NAME_KEY = "name";
    public static final String TABLE_COLUMN_AT_KEY = "at";
    public static final String TABLE_COLUMN_TYPE_KEY = "type";
    public static final String TABLE_COLUMN_SQLTYPE_KEY = "sqlType";
    public static final String TABLE_COLUMN_PRECESION_KEY = "precision";
    public static final String TABLE_COLUMN_ROLE_KEY = "role";
    public static final String TABLE_COLUMN_SIZE_KEY = "size";
    public static final String TABLE_COLUMN_AUDIT_COLUMN_KEY = "auditColumn";
    public static final String TABLE_COLUMN_PREDICTION_KEY = "predictionColumn";

    @JsonProperty(TABLE_COLUMN_NAME_KEY)
    private String name;

    /**
     * Bound under the key at exactly as written; absent input leaves it null, not zero.
     */
    @JsonProperty(TABLE_COLUMN_AT_KEY)
    private Integer at;

    @JsonProperty(TABLE_COLUMN_TYPE_KEY)
    private String type;

    /**
     * Boxed Integer, so input without sqlType yields null, which stays distinct from a type code
     * of zero.
     */
    @JsonProperty(TABLE_COLUMN_SQLTYPE_KEY)
    private Integer sqlType;

    @JsonProperty(TABLE_COLUMN_PRECESION_KEY)
    private Integer precision;

    @JsonProperty(TABLE_COLUMN_ROLE_KEY)
    private String role;

    @JsonProperty(TABLE_COLUMN_SIZE_KEY)
    private Integer size;

    /**
     * Both flags are boxed Booleans and can be null when their key is absent from the input.
     */
    @JsonProperty(TABLE_COLUMN_AUDIT_COLUMN_KEY)
    private Boolean auditColumn;

    @JsonProperty(TABLE_COLUMN_PREDICTION_KEY)
    private Boolean predictionColumn;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getAt() {
        return at;
    }

    public void setAt(Integer at) {
        this.at = at;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getSqlType() {
        return sqlType;
    }

    public void setSqlType(Integer sqlType) {
        this.sqlType = sqlType;
    }

    public Integer getPrecision() {
        return precision;
    }

    public void setPrecision(Integer precision) {
        this.precision = precision;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    /**
     * Returns the stored Boolean as is; using it directly in a condition unboxes it and throws
     * NullPointerException when the key was absent.
     */
    public Boolean getAuditColumn() {
        return auditColumn;
    }

    public void setAuditColumn(Boolean auditColumn) {
        this.auditColumn = auditColumn;
    }

    /**
     * Same null rule as getAuditColumn: a missing predictionColumn key gives null, not false.
     */
    public Boolean getPredictionColumn() {
        return predictionColumn;
    }

    public void setPredictionColumn(Boolean predictionColumn) {
        this.predictionColumn = predictionColumn;
    }
}
