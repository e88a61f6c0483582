/*
 * Describes a Cosmos DB collection as a sink target: build mode, database, collection, partition
 * key and the batch engines allowed to read and write it. It maps the generic sink naming onto
 * Cosmos terms, answering schema and database with the database name and table and collection with
 * the collection name. It always reports COSMOS_DB as its type.
 */
package io.milerix.metadata.impl.dto.tables.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CosmosdbTargetConfiguration implements SinkConfigurations {

    public static final String BUILD_MODE = "build_mode";
    public static final String DATABASE_ID_KEY = "database_name";
    public static final String COLLECTION_NAME_KEY = "collection_name";
    public static final String PARTITION_KEY = "partition_key";
    public static final String TABLE_TYPE = "table_type";
    public static final String TABLE_TYPE_DEFAULT = "COSMOS_DB";
    @JsonProperty("build_mode")
    private String buildMode;
    @JsonProperty("database_name")
    private String databaseId;
    @JsonProperty("collection_name")
    private String collectionNameKey;
    @JsonProperty("partition_key")
    private String partitionKey;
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

    
    public String getBuildMode() {
        return buildMode;
    }

    public void setBuildMode(String buildMode) {
        this.buildMode = buildMode;
    }

    /**
     * Shares the field behind getSchemaName, so setDatabaseName changes both results.
     */
    public String getDatabaseName() {
        return databaseId;
    }

    public void setDatabaseName(String databaseId) {
        this.databaseId = databaseId;
    }

    public String getCollectionName() {
        return collectionNameKey;
    }

    public void setCollectionName(String collectionNameKey) {
        this.collectionNameKey = collectionNameKey;
    }

    public String getPartitionKey() {
        return partitionKey;
    }

    public void setPartitionKey(String partitionKey) {
        this.partitionKey = partitionKey;
    }


	@Override
	public String getSchemaName() {
        return this.databaseId;
	}


	@Override
	public String getTableName() {
        return this.collectionNameKey;
	}


	/**
	 * Returns the constant rather than any stored field, so it cannot vary per instance.
	 */
	@Override
	public String getTableConfigType() {
        return CosmosdbTargetConfiguration.TABLE_TYPE_DEFAULT;
	}
}
