/*
 * Carries the settings for exporting one source table to one BigQuery table: where the data comes
 * from, the column list, the target project, dataset and table, and load options such as partition
 * column, temporary storage path, error limit and write disposition. ExportJob creates one per
 * entry of its "tables" param. All values arrive through the single constructor and are exposed
 * only through getters, so an instance does not change through its own methods; the column list is
 * stored as the reference passed in.
 */
package io.milerix.metadata.iwmeta.job.export.bigquery;

import io.milerix.metadata.common.entity.EntityType;
import io.milerix.metadata.common.id.EntityId;
import io.milerix.metadata.hive.column.HiveColumn;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class ExportTableConfiguration {

    // connection details of Source (Milerix)

    // entity type (pipeline, cube, domain, source, tablegroup)
    protected EntityType sourceType;

    // entity Id of source
    protected EntityId sourceId;

    // full load or CDC
    protected ExportType exportType;

    // the database schema name in source, for e.g. pipeline schema name
    protected String sourceSchemaName;

    // the iw ID for table in source
    protected String sourceIWTableId;

    // The table name in the source, for example of entity type = pipeline
    // the table name in pipeline
    protected String sourceTableName;

    /**
     * Filled by ExportJob with one HiveColumn per export_configuration column, carrying name and
     * hiveType; ExportJob rejects an empty list.
     */
    protected List<HiveColumn> sourceTableColumns;

    // connection details of target (BQ)
    // project name
    protected String targetProjectId;
    // dataset name
    protected String targetDatasetName;
    // table name in BQ
    protected String targetTableName;
    // write disposition in target
    private String writeDisposition;

    /**
     * Empty string, not null, when the job's partition_key list was empty; otherwise it holds that
     * list's single entry.
     */
    protected String sourcePartitionColumnName;

    /**
     * Copied from target_specific_params "gcs_path"; null when that key is absent.
     */
    protected String gcsTempStorePath;

    /**
     * Never null when built by ExportJob: TRUE only for a true or "true" value in any case, and
     * FALSE otherwise, including when the key is absent.
     */
    private final Boolean  errorLimitSet;

    /**
     * Null when the job gave no error_limit, so unboxing it to an int would throw
     * NullPointerException.
     */
    private final Integer errorLimit;

    /**
     * Copied from target_specific_params "dataset_location"; null when absent.
     */
    private final String datasetLocation;

    /**
     * Read from the connection map's "service_account_type" entry, alongside authJsonPath, which
     * comes from "gcp_json_path".
     */
    private final String serviceAccountType;

    private final String authJsonPath;

    /**
     * Stores every argument as given, with no null checks or copying; with eighteen positional
     * parameters and many adjacent Strings, a swapped pair still compiles, so callers must follow
     * this order exactly.
     */
    public ExportTableConfiguration(EntityType sourceType,
                                    EntityId sourceId,
                                    ExportType exportType,
                                    String sourceSchemaName,
                                    String sourceIWTableId,
                                    String sourceTableName,
                                    List<HiveColumn> sourceTableColumns,
                                    String targetProjectId,
                                    String targetDatasetName,
                                    String targetTableName,
                                    String sourcePartitionColumnName,
                                    String gcsTempStorePath,
                                    Boolean  errorLimitSet ,
                                    Integer errorLimit ,
                                    String datasetLocation,
                                    String serviceAccountType,
                                    String authJsonPath,
                                    String writeDisposition
                                ) {
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        this.exportType = exportType;
        this.sourceSchemaName = sourceSchemaName;
        this.sourceIWTableId = sourceIWTableId;
        this.sourceTableName = sourceTableName;
        this.sourceTableColumns = sourceTableColumns;
        this.targetProjectId = targetProjectId;
        this.targetDatasetName = targetDatasetName;
        this.targetTableName = targetTableName;
        this.sourcePartitionColumnName = sourcePartitionColumnName;
        this.gcsTempStorePath = gcsTempStorePath;
        this.errorLimitSet = errorLimitSet;
        this.errorLimit = errorLimit;
        this.datasetLocation = datasetLocation;
        this.serviceAccountType = serviceAccountType;
        this.authJsonPath = authJsonPath;
        this.writeDisposition = writeDisposition;
    }

    public EntityType getSourceType() {
        return sourceType;
    }

    public EntityId getSourceId() {
        return sourceId;
    }

    public ExportType getExportType() {
        return exportType;
    }

    public String getSourceSchemaName() {
        return sourceSchemaName;
    }

    public String getSourceIWTableId() {
        return sourceIWTableId;
    }

    public String getSourceTableName() {
        return sourceTableName;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * configuration.
     */
    public List<HiveColumn> getSourceTableColumns() {
        return sourceTableColumns;
    }

    public String getTargetProjectId() {
        return targetProjectId;
    }

    public String getTargetDatasetName() {
        return targetDatasetName;
    }

    public String getTargetTableName() {
        return targetTableName;
    }

    public String getSourcePartitionColumnName() {
        return sourcePartitionColumnName;
    }

    public String getGcsTempStorePath() {
        return gcsTempStorePath;
    }

    public Boolean getErrorLimitSet() {
        return errorLimitSet;
    }

    /**
     * May return null; see errorLimit.
     */
    public Integer getErrorLimit() {
        return errorLimit;
    }

    public String getDatasetLocation() {
        return datasetLocation;
    }

    public String getServiceAccountType() {
        return serviceAccountType;
    }

    public String getAuthJsonPath() {
        return authJsonPath;
    }

    /**
     * Holds WRITE_TRUNCATE when ExportJob found no bq_write_disposition key.
     */
    public String getWriteDisposition() {
        return writeDisposition;
    }

    /**
     * super.toString() here is the one from Object, so the output ends with the class name and
     * identity hash as an unnamed value.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("sourceType", sourceType)
                .append("sourceId", sourceId)
                .append("exportType", exportType)
                .append("sourceSchemaName", sourceSchemaName)
                .append("sourceIWTableId", sourceIWTableId)
                .append("sourceTableName", sourceTableName)
                .append("sourceTableColumns", sourceTableColumns)
                .append("targetProjectId", targetProjectId)
                .append("targetDatasetName", targetDatasetName)
                .append("targetTableName", targetTableName)
                .append("sourcePartitionColumnName", sourcePartitionColumnName)
                .append("gcsTempStorePath", gcsTempStorePath)
                .append("errorLimitSet", errorLimitSet)
                .append("errorLimit", errorLimit)
                .append("datasetLocation", datasetLocation)
                .append("serviceAccountType", serviceAccountType)
                .append("authJsonPath", authJsonPath)
                .append("writeDisposition", writeDisposition)
                .append(super.toString())
                .toString();
    }
}
