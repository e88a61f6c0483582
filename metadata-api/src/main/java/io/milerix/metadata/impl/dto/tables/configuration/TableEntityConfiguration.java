/*
 * Describes one table's settings: target and hive names, storage path and formats, key, partition,
 * index and sort columns, scd settings, sync and watermark columns, and the engines allowed to
 * read or write it. Jackson fills it from the snake_case keys named by the constants on the
 * annotated fields, while getters and setters serve Java callers. Only the sort column list is
 * created on demand. Every other field stays null until it is set.
 */
package io.milerix.metadata.impl.dto.tables.configuration;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Unknown keys are skipped during deserialization instead of raising an error, so payloads
 * carrying extra settings still load.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TableEntityConfiguration implements TableConfigurations {
    public static final String HIVE_SCHEMA_NAME = "hive_schema_name";
    public static final String HIVE_TABLE_NAME = "hive_table_name";
    public static final String TARGET_SCHEMA_NAME = "target_schema_name";
    public static final String TARGET_TABLE_NAME = "target_table_name";
    public static final String HDFS_PATH = "hdfs_path";
    public static final String NATURAL_KEY = "natural_key";
    public static final String PARTITION_KEY = "partition_key";
    public static final String INDEX_COLUMNS_KEY = "index_columns";
    public static final String SORT_BY_COLUMNS = "sort_by_columns";
    public static final String SECONDARY_PARTITION_COLUMNS = "secondary_partition_columns";
    public static final String NUMBER_OF_SECONDARY_PARTITIONS = "number_of_secondary_partitions";
    public static final String STORAGE_FORMAT = "storage_format";
    public static final String COMPRESSION_FORMAT = "compression_format";
    public static final String SCD_TYPE = "scd_type";
    public static final String SCD_1_COLUMNS = "scd1_columns";
    public static final String SCD_2_GRANULARITY = "scd2_granularity";
    public static final String DELETED_RECORDS_COLUMN = "deleted_records_column";
    public static final String IS_HIVE_COMPATIBLE_TARGET = "is_hive_compatible_target";
    public static final String SYNC_TYPE = "sync_type";
    public static final String WATER_MARK_COLUMN = "watermark_column";
    /**
     * Unlike the other constants this one is uppercase, and no field here is annotated with it.
     */
    public static final String TABLE_TYPE = "TARGET_TABLE";
    public static final String BATCH_ID_CDC_COLUMN = "batch_id_cdc_column";

    /**
     * Bound under target_schema_name. getSchemaName fulfils TableConfigurations while the setter
     * is named setTargetSchemaName, so the Java accessor names and the JSON key differ.
     */
    @JsonProperty(TARGET_SCHEMA_NAME)
    private String schemaName;
    @JsonProperty(TARGET_TABLE_NAME)
    private String tableName;
    @JsonProperty(HIVE_SCHEMA_NAME)
    private String hiveSchemaName;
    @JsonProperty(HIVE_TABLE_NAME)
    private String hiveTableName;
    @JsonProperty(HDFS_PATH)
    private String hdfs_path;
    @JsonProperty(STORAGE_FORMAT)
    private String storage_format;
    @JsonProperty(COMPRESSION_FORMAT)
    private String compression_format;
    /**
     * Boxed, so an absent key leaves null rather than zero, and callers that unbox it must check
     * first.
     */
    @JsonProperty(NUMBER_OF_SECONDARY_PARTITIONS)
    private Integer number_of_secondary_partitions;
    @JsonProperty(SECONDARY_PARTITION_COLUMNS)
    private List<String> secondary_partition_columns;
    @JsonProperty(NATURAL_KEY)
    private List<String> natural_key;
    @JsonProperty(PARTITION_KEY)
    private List<String> partition_key;
    @JsonProperty(INDEX_COLUMNS_KEY)
    private List<String> index_columns;
    /**
     * Each element deserializes as a SortOptions from a column_name/order_type pair.
     */
    @JsonProperty(SORT_BY_COLUMNS)
    private List<SortOptions> sort_by_columns;
    @JsonProperty(DELETED_RECORDS_COLUMN)
    private String deleted_records_column;
    @JsonProperty(SCD_1_COLUMNS)
    private List<String> scd1_columns;
    @JsonProperty(SCD_TYPE)
    private String scd_type;
    @JsonProperty(SCD_2_GRANULARITY)
    private String scd2_granularity;
    @JsonProperty(SYNC_TYPE)
    private String syncType;
    @JsonProperty(IS_HIVE_COMPATIBLE_TARGET)
    private Boolean is_hive_compatible_target;
    @JsonProperty(WATER_MARK_COLUMN)
    private String watermarkColumn;
    @JsonProperty(BATCH_ID_CDC_COLUMN)
    private String batchIdCdcColumn;
    /**
     * With no JsonProperty annotation, these two lists take their JSON names from the getter and
     * setter names, for example readSupportedBatchEngines under Jackson's default naming, not from
     * the snake_case field names.
     */
    private List<String> read_supported_engines;
    private List<String> write_supported_engines;

    @Override
    public String getSchemaName() {
        return schemaName;
    }

    public String getHiveSchemaName() {
        return this.hiveSchemaName;
    }

    public void setHiveSchemaName(final String hiveSchemaName) {
        this.hiveSchemaName = hiveSchemaName;
    }

    public String getHiveTableName() {
        return this.hiveTableName;
    }

    public void setHiveTableName(final String hiveTableName) {
        this.hiveTableName = hiveTableName;
    }

    public void setTargetSchemaName(String target_schema_name) {
        this.schemaName = target_schema_name;
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    public void setTargetTableName(String target_table_name) {
        this.tableName = target_table_name;
    }

    public String getHDFSPath() {
        return hdfs_path;
    }

    public void setHDFSPath(String hdfs_path) {
        this.hdfs_path = hdfs_path;
    }

    public String getStorageFormat() {
        return storage_format;
    }

    public void setStorageFormat(String storage_format) {
        this.storage_format = storage_format;
    }

    public String getCompressionFormat() {
        return compression_format;
    }

    public void setCompressionFormat(String compression_format) {
        this.compression_format = compression_format;
    }

    public Integer getNumberOfSecondaryPartitions() {
        return number_of_secondary_partitions;
    }

    public void setNumberOfSecondaryPartitions(Integer number_of_secondary_partitions) {
        this.number_of_secondary_partitions = number_of_secondary_partitions;
    }

    public List<String> getSecondaryPartitionColumns() {
        return secondary_partition_columns;
    }

    public void setSecondaryPartitionColumns(List<String> secondary_partition_columns) {
        this.secondary_partition_columns = secondary_partition_columns;
    }

    public List<String> getNaturalKey() {
        return natural_key;
    }

    public void setNaturalKey(List<String> natural_key) {
        this.natural_key = natural_key;
    }

    public List<String> getPartitionKey() {
        return partition_key;
    }

    public void setPartitionKey(List<String> partition_key) {
        this.partition_key = partition_key;
    }

    public List<String> getIndexColumns() {
        return index_columns;
    }

    public void setIndexColumns(List<String> index_columns) {
        this.index_columns = index_columns;
    }

    /**
     * Never returns null. A missing list, whether never set, absent from the JSON or cleared with
     * setSortByColumns(null), is replaced by a new empty list and kept in the field. Callers can
     * therefore add to the returned list and the change stays on this object.
     */
    public List<SortOptions> getSortByColumns() {
        if(this.sort_by_columns == null) {
            this.sort_by_columns = Lists.newArrayList();
        }
        return this.sort_by_columns;
    }

    public void setSortByColumns(List<SortOptions> sort_by_columns) {
        this.sort_by_columns = sort_by_columns;
    }

    public String getDeletedRecordsColumn() {
        return deleted_records_column;
    }

    public void setDeletedRecordsColumn(String deleted_records_column) {
        this.deleted_records_column = deleted_records_column;
    }

    public List<String> getScd1Columns() {
        return scd1_columns;
    }

    public void setScd1Columns(List<String> scd1_columns) {
        this.scd1_columns = scd1_columns;
    }

    public String getScdType() {
        return scd_type;
    }

    public void setScdType(String scd_type) {
        this.scd_type= scd_type;
    }

    public String getScd2Granularity() {
        return scd2_granularity;
    }

    public void setScd2Granularity(String scd2_granularity) {
        this.scd2_granularity = scd2_granularity;
    }

    public List<String> getReadSupportedBatchEngines() {
        return read_supported_engines;
    }

    public void setReadSupportedBatchEngines(List<String> read_supported_engines) {
        this.read_supported_engines = read_supported_engines;
    }

    public List<String> getWriteSupportedBatchEngines() {
        return write_supported_engines;
    }

    public void setWriteSupportedBatchEngines(List<String> write_supported_engines) {
        this.write_supported_engines = write_supported_engines;
    }

    /**
     * Returns the boxed value, which is null when the key was absent. Unboxing it straight into a
     * boolean would then throw NullPointerException.
     */
    public Boolean isIsHiveCompatibleTarget() {
        return is_hive_compatible_target;
    }

    public void setIsHiveCompatibleTarget(Boolean is_hive_compatible_target) {
        this.is_hive_compatible_target = is_hive_compatible_target;
    }

    public void setWaterMarkColumn(String watermarkColumn) {
        this.watermarkColumn = watermarkColumn;
    }

    public String getWaterMarkColumn() {
        return this.watermarkColumn;
    }

    public String getSyncType() {
        return this.syncType;
    }

    public void setSyncType(final String syncType) {
        this.syncType = syncType;
    }

    public String getBatchIdCdcColumn() {
        return this.batchIdCdcColumn;
    }

    public void setBatchIdCdcColumn(final String batchIdCdcColumn) {
        this.batchIdCdcColumn = batchIdCdcColumn;
    }

    /**
     * Always returns null, so this class gives callers of Configuration no type tag to tell it
     * apart.
     */
    @Override
    public String getTableConfigType() {
        return null;
    }

    /**
     * The label reads PipelineTableConfiguration. The hive names, sync type and batch id column
     * are not printed, so they never appear in this text.
     */
    @Override
    public String toString() {
        return "PipelineTableConfiguration{" +
                "target_schema_name='" + schemaName + '\'' +
                ", target_table_name='" + tableName + '\'' +
                ", hdfs_path='" + hdfs_path + '\'' +
                ", storage_format='" + storage_format + '\'' +
                ", compression_format='" + compression_format + '\'' +
                ", number_of_secondary_partitions=" + number_of_secondary_partitions +
                ", secondary_partition_columns=" + secondary_partition_columns +
                ", natural_key=" + natural_key +
                ", partition_key=" + partition_key +
                ", index_columns=" + index_columns +
                ", sort_by_columns=" + sort_by_columns +
                ", deleted_records_column='" + deleted_records_column + '\'' +
                ", scd1_columns=" + scd1_columns +
                ", scd_type='" + scd_type + '\'' +
                ", scd2_granularity='" + scd2_granularity + '\'' +
                ", read_supported_engines=" + read_supported_engines +
                ", write_supported_engines=" + write_supported_engines +
                ", is_hive_compatible_target=" + is_hive_compatible_target +
                ", watermark_column = " + watermarkColumn +
                '}';
    }
}
