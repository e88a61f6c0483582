/*
 * Describes a Snowflake table as a sink target with a three-level name (database, schema and
 * table) plus build mode, natural key columns and the allowed read and write engines.
 * getDatabaseName returns its own database_name value, the collection stays null, and the type is
 * always SNOWFLAKE.
 */
package io.milerix.metadata.impl.dto.tables.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SnowFlakeTableEntityConfiguration implements SinkConfigurations {

	public static final String BUILD_MODE = "build_mode";
	public static final String TABLE_NAME = "table_name";
	public static final String NATURAL_KEY = "natural_key";
	public static final String SCHEMA_NAME = "schema_name";
	public static final String DATABASE_NAME = "database_name";
	public static final String TABLE_TYPE = "table_type";
	public static final String TABLE_TYPE_DEFAULT = "SNOWFLAKE";
	@JsonProperty("build_mode")
	private String build_mode;
	@JsonProperty("table_name")
	private String tableName;
	/**
	 * Natural key column names. The value is null, not an empty list, when the input omits the
	 * key.
	 */
	@JsonProperty("natural_key")
	private List<String> naturalKey;
	@JsonProperty("schema_name")
	private String schemaName;
	/**
	 * Null when the input omits it, so a fully qualified name built from database, schema and
	 * table must handle a missing first part.
	 */
	@JsonProperty("database_name")
	private String databaseName;
	/**
	 * Unannotated, so their JSON names follow the accessor names rather than the snake_case keys
	 * above.
	 */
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

	public String getBuild_mode() {
		return build_mode;
	}

	public void setBuild_mode(String build_mode) {
		this.build_mode = build_mode;
	}

	@Override
	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public List<String> getNaturalKey() {
		return naturalKey;
	}

	public void setNaturalKey(List<String> naturalKey) {
		this.naturalKey = naturalKey;
	}

	@Override
	public String getSchemaName() {
		return schemaName;
	}

	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	@Override
	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	@Override
	public String getCollectionName() {
		return null;
	}

	/**
	 * Returns the constant regardless of any stored field.
	 */
	@Override
	public String getTableConfigType() {
		return SnowFlakeTableEntityConfiguration.TABLE_TYPE_DEFAULT;
	}
}
