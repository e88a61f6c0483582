/*
 * Holds one pipeline table's metadata record as a mutable bean that Jackson can read and write,
 * with unknown keys ignored on input. Nested objects carry the column list, the cache settings and
 * a Configuration whose concrete class Jackson picks from its configuration_type property. Public
 * string constants give key names for the record's fields, but nothing in the class links them to
 * the properties Jackson binds. Parent entity type and table type start at fixed defaults, and
 * every other field starts null until it is set.
 */
package io.milerix.metadata.impl.dto.tables;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.milerix.metadata.api.dto.DTO;
import io.milerix.metadata.impl.dto.tables.columns.ColumnProperties;
import io.milerix.metadata.impl.dto.tables.configuration.CacheProperties;
import io.milerix.metadata.impl.dto.tables.configuration.Configuration;

import java.util.List;

/**
 * Ignoring unknown properties lets a stored record carry keys with no matching property here, such
 * as createdAt, which has a key constant but no field, without deserialization failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PipelineTableEntity implements DTO {
	
	/**
	 * Key names for the record's stored fields. They are plain strings, so renaming a field or
	 * accessor leaves them unchanged, and changing a key here does not change what Jackson binds.
	 */
	public static String ID_KEY = "_id";
	public static String TABLE_TYPE_KEY = "type";
	public static String TABLE_NAME_KEY = "table";
	public static String TABLE_CONFIGURATION_KEY = "configuration";
	public static String TABLE_CACHE_PROPERTIES_KEY = "cache_properties";
	public static String TABLE_ROW_COUNT_KEY = "rowCount";
	public static String TABLE_COLUMNS_KEY = "columns";
	public static String TABLE_SOURCE_KEY = "source";
	public static String TABLE_TARGET_PATH_KEY = "hdfs_path";
	public static String TABLE_LAST_MERGED_WATERMARK_KEY = "last_merged_watermark";
	public static String TABLE_LAST_INGESTED_CDC_WATERMARK_KEY = "last_ingested_cdc_watermark";
	public static String TABLE_LAST_MERGED_TIMESTAMP_KEY = "last_merged_timestamp";
	public static String PIPELINE_ID_KEY = "pipeline_id";
	public static String PIPELINE_PARENT_ENTITY_TYPE_KEY = "parent_entity_type";
	public static String PIPELINE_SCD_TYPE_KEY = "scd_type";
	public static String PIPELINE_TARGET_NODE_ID_KEY = "target_node_id";
	public static String PIPELINE_CURRENT_SUB_DIR_KEY = "current_data_subdir";
	public static String PIPELINE_BATCH_ENGINE_KEY = "batch_engine";
	public static String PIPELINE_TABLE_STATE = "state";
	public static String PIPELINE_TABLE_CREATED_AT = "createdAt";
	public static String PIPELINE_TABLE_CREATED_BY = "createdBy";
	public static String PIPELINE_TABLE_STATE_MODIFIED_BY = "stateModifiedBy";
	/**
	 * Same text as TABLE_ROW_COUNT_KEY, so either constant resolves to the same key.
	 */
	public static final String ROW_COUNT = "rowCount";
	
	public static final String FULL_PATH_TOGGLE_0 = "full_0";
	public static final String FULL_PATH_TOGGLE_1 = "full_1";
	
	/**
	 * A value for state. setState accepts any string, so nothing in this class limits state to
	 * this value.
	 */
	public static String PIPELINE_TABLE_STATE_CRAWLING = "crawling" ;
	public static String ENTITY_TYPE_DEFAULT = "pipeline";
	public static String TABLE_TYPE_DEFAULT = "table";
	
	/**
	 * Defaults to "pipeline", so a record deserialized without this key, or built without calling
	 * setParentEntityType, still reports a parent type.
	 */
	private String parent_entity_type = ENTITY_TYPE_DEFAULT;
	/**
	 * Defaults to "table" under the same rule, and setType can overwrite it, including with null.
	 */
	private String type = TABLE_TYPE_DEFAULT;
	private String pipeline_id;
	private String batch_engine;
	private String table;
	private String id;
	private List<ColumnProperties> columns;
	/**
	 * Boxed, so null means no count was recorded, which is distinct from a count of 0. Callers
	 * that unbox it must check for null first.
	 */
	private Long rowCount;
	/**
	 * Declared as the Configuration interface, so Jackson resolves the concrete class from the
	 * nested configuration_type value, HIVE or MAPR as registered on that interface.
	 */
	private Configuration configuration;
	private CacheProperties cacheProperties;
	private String scd_type;
	private String target_node_id;
	private String current_data_subdir;
	private String hdfs_path;
	/**
	 * Watermarks and the merge timestamp are kept as opaque strings. This class never parses or
	 * compares them, so any ordering rule belongs to whoever writes them.
	 */
	private String last_merged_watermark;
	private String lastMergedTimestamp;
	private String last_ingested_cdc_watermark;
	private String source;
	private String state;
	private String stateModifiedBy;
	private String createdBy;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public String getParentEntityType() {
		return this.parent_entity_type;
	}
	
	public String getPipelineId() {
		return this.pipeline_id;
	}
	
	public void setPipelineId(String pipeline_id) {
		this.pipeline_id = pipeline_id;
	}

	public String getType() {
		return type;
	}

	public String getBatchEngine() {  
		return batch_engine;
	}  

	public void setBatchEngine(String batch_engine) {
		this.batch_engine = batch_engine;
	}

	public String getTable() {
		return table;
	}

	public void setTable(String table) {
		this.table = table;
	}
	
	/**
	 * Returns the stored list itself, so changes a caller makes to it change this entity. It is
	 * null until set.
	 */
	public List<ColumnProperties> getColumns() {
		return columns;
	}

	public void setColumns(List<ColumnProperties> columns) {
		this.columns = columns;
	}
	
	public Long getRowCount() {
		return rowCount;
	}

	public void setRowCount(Long rowCount) {
		this.rowCount = rowCount;
	}
	
	public CacheProperties getCacheProperties() {
		return cacheProperties;
	}

	public void setCacheProperties(CacheProperties cacheProperties) {
		this.cacheProperties = cacheProperties;
	}
	
	public Configuration getConfiguration() {
		return configuration;
	}

	public void setConfiguration(Configuration configuration) {
		this.configuration = configuration;
	}

	public String getScdType() { 
		return scd_type;
	}
	
	public void setScdType(String scd_type) {
		this.scd_type = scd_type;
	}

	public String getTargetNodeId() {
		return target_node_id;
	}

	public void setTargetNodeId(String target_node_id) {
		this.target_node_id = target_node_id;
	}

	public String getHdfsPath() {
		return hdfs_path;
	}

	public void setHdfsPath(String hdfs_path) {
		this.hdfs_path = hdfs_path;
	}

	public String getCurrentDataSubdir() {
		return current_data_subdir;
	}

	public void setCurrentDataSubdir(String current_data_subdir) {
		this.current_data_subdir = current_data_subdir;
	}
 
	public String getLastMergedWatermark() {
		return last_merged_watermark;
	}

	public void setLastMergedWatermark(String last_merged_watermark) {
		this.last_merged_watermark = last_merged_watermark;
	} 
	
	public String getLastIngestedCdcWatermark() {
		return last_ingested_cdc_watermark;
	}

	public void setLastIngestedCdcWatermark(String last_ingested_cdc_watermark) {
		this.last_ingested_cdc_watermark = last_ingested_cdc_watermark;
	}
	
	public String getLastMergedTimestamp() {
		return lastMergedTimestamp;
	}

	public void setLastMergedTimestamp(String lastMergedTimestamp) {
		this.lastMergedTimestamp = lastMergedTimestamp;
	}
	
	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Accepts null, which replaces the "pipeline" default rather than restoring it.
	 */
	public void setParentEntityType(String parent_entity_type) {
		this.parent_entity_type = parent_entity_type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
	
	public String getStateModifiedBy() {
		return stateModifiedBy;
	}

	public void setStateModifiedBy(String stateModifiedBy) {
		this.stateModifiedBy = stateModifiedBy;
	}
	
	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	/**
	 * Prints only some fields. Source, the CDC watermark, the merge timestamp, createdBy and
	 * stateModifiedBy are left out, so log output built from this cannot show them.
	 */
	@Override
	public String toString() {
		return "MetaStoreObjectTable{" +
				"parent_entity_type='" + parent_entity_type + '\'' +
				", pipeline_id='" + pipeline_id + '\'' + 
				", type='" + type + '\'' +
				", batch_engine='" + batch_engine + '\'' + 
				", table='" + table + '\'' +
				", id='" + id +  '\''+
				", columns=" + columns +
				", rowCount='" + rowCount +  '\''+
				", configuration=" + configuration +
				", cacheProperties=" + cacheProperties +
				", scd_type='" + scd_type + '\'' + 
				", target_node_id='" + target_node_id + '\'' +
				", hdfs_path='" + hdfs_path + '\'' +
				", current_data_subdir='" + current_data_subdir + '\'' +
				", last_merged_watermark=" + last_merged_watermark +  '\''+
				", state=" + state +
				'}';
	}
}
