/*
 * Describes a key-value store table as a sink target: schema and table names, the store's name and
 * type, sync mode, id column, whether the table already exists, and the batch engines allowed to
 * read and write it. Jackson selects this class for a Configuration whose configuration_type is
 * MAPR. Unlike the Azure DW, Cosmos DB, Redshift and Snowflake classes, it returns null for its
 * configuration type as well as for database and collection names.
 */
package io.milerix.metadata.impl.dto.tables.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class KeyValueTableEntityConfiguration implements SinkConfigurations {

    /**
     * Schema and table keys use a target_ prefix, unlike the schema_name and table_name keys of
     * the warehouse sink classes. Code that reads these keys must therefore choose them by
     * configuration class.
     */
    public static final String SCHEMA_NAME_KEY = "target_schema_name";
    public static final String TABLE_NAME_KEY = "target_table_name";
    public static final String KEY_VALUE_STORE_NAME_KEY = "key_value_store_name";
    public static final String KEY_VALUE_STORE_TYPE_KEY = "key_value_store_type";
    public static final String SYNC_MODE_KEY = "sync_mode";
    public static final String KEY_STORE_ID_KEY = "id_column";
    public static final String IS_EXISTING_KEY = "is_existing_table";

    @JsonProperty("target_schema_name")
    private String schemaName;
    @JsonProperty("target_table_name")
    private String tableName;
    @JsonProperty("key_value_store_name")
    private String keyValueStoreName;
    @JsonProperty("key_value_store_type")
    private String keyValueStoreType;
    @JsonProperty("sync_mode")
    private String syncMode;
    @JsonProperty("id_column")
    private String keyId;
    @JsonProperty("is_existing_table")
    private Boolean isExisting;
    private List<String> read_supported_engines;
    private List<String> write_supported_engines;


    public List<String> getReadSupportedBatchEngines(){
        return read_supported_engines;
    }

    public void setReadSupportedBatchEngines(List<String> read_supported_engines) {
        this.read_supported_engines = read_supported_engines;
    }

    public List<String> getWriteSupportedBatchEngines(){
        return write_supported_engines;
    }

    public void setWriteSupportedBatchEngines(List<String> write_supported_engines) {
        this.write_supported_engines = write_supported_engines;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public void setSchemaName(String schemaName) {
        this.schemaName = schemaName;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * Names the same key as the field, so the setter and the field bind to one property.
     */
    @JsonProperty("target_table_name")
    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getKeyValueStoreName() {
        return keyValueStoreName;
    }

    public void setKeyValueStoreName(String keyValueStoreName) {
        this.keyValueStoreName = keyValueStoreName;
    }

    public String getKeyValueStoreType() {
        return keyValueStoreType;
    }

    public void setKeyValueStoreType(String keyValueStoreType) {
        this.keyValueStoreType = keyValueStoreType;
    }

    public String getSyncMode() {
        return syncMode;
    }

    public void setSyncMode(String syncMode) {
        this.syncMode = syncMode;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public Boolean getExisting() {
        return isExisting;
    }

    public void setExisting(Boolean existing) {
        isExisting = existing;
    }


    @Override
    public String getDatabaseName() {
        return null;
    }


    @Override
    public String getCollectionName() {
        return null;
    }


    /**
     * Returns null even though the class is registered as MAPR, because the type id Jackson uses
     * is declared on Configuration, not here.
     */
    @Override
    public String getTableConfigType() {
        return null;
    }
}
