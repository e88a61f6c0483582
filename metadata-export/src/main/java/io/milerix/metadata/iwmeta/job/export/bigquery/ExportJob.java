/*
 * Turns the job's loosely typed "params" map into ExportTableConfiguration objects, one per entry
 * of params["tables"], reading nested maps and lists through unchecked casts.
 * getExportTableConfigurations builds the list on its first call and caches it, so entityId,
 * entityType and params must be set before that call. Required parts are checked with Guava
 * Preconditions, and malformed input fails with an exception rather than causing a table to be
 * skipped.
 */
package io.milerix.metadata.iwmeta.job.export.bigquery;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;

import io.milerix.metadata.common.entity.EntityType;
import io.milerix.metadata.common.id.EntityId;
import io.milerix.metadata.hive.column.HiveColumn;
import io.milerix.metadata.iwmeta.job.IWJob;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class ExportJob extends IWJob {

    @JsonProperty(value = "params")
    protected Map<String, Object> params;

    private List<ExportTableConfiguration> exportTableConfigurations;

    /**
     * Key looked up in each table's export_configuration map; when the key is absent the
     * disposition defaults to WRITE_TRUNCATE.
     */
    public final String BQ_WRITE_DISPOSITION = "bq_write_disposition";

    private static final String WRITE_TRUNCATE_DISPOSITION = "WRITE_TRUNCATE";

    // Parses the "tables" entry of the job params into per-table export configurations
    private void buildExportTableConfigurations(String sourceSchemaName)
    {

        // On failure Guava throws IllegalArgumentException, and the IOException object serves only
        // as its message text.
        Preconditions.checkArgument(this.getEntityId() != null,
                new IOException("job object's entityId can not be null"));

        Preconditions.checkArgument(this.getEntityType() != null,
                new IOException("job object's entityType can not be null"));

        Preconditions.checkArgument(this.getParams() != null,
                new IOException("job object's params can not be null"));

        // The list is created before any table is parsed, so an empty "tables" list yields an
        // empty result. It is cached only once every table has been parsed.
        List<ExportTableConfiguration> exportTableConfigurations = new ArrayList<>();

        EntityId entityId = this.getEntityId();

        // Upper-cases the stored string, so "pipeline" becomes PIPELINE; a name outside the enum
        // throws IllegalArgumentException.
        EntityType entityType = EntityType.valueOf(this.getEntityType().toUpperCase());

        List<Map<String, Object>> tableConfigurations = (List<Map<String, Object>>) this.getParams().get("tables");

        Preconditions.checkArgument(tableConfigurations != null,
                new IOException("job object's tables can not be null"));

        for(Map<String, Object> tableConfiguration : tableConfigurations)
        {
            List<HiveColumn> targetColumns = new ArrayList<>();

            String sourceTableName = (String) tableConfiguration.get("table");

            // The table id sits one level down, under "$oid" inside the "_id" map; a missing "_id"
            // entry throws NullPointerException.
            String sourceTableId = (String) ((Map) tableConfiguration.get("_id")).get("$oid");

            Map<String, Object> exportConfigurations =
                    (Map<String, Object>) tableConfiguration.get("export_configuration");

            // "full_load" and "cdc" map to FULL_LOAD and CDC; any other value throws
            // IllegalArgumentException.
            ExportType exportType = ExportType.valueOf(((String)exportConfigurations
                    .get("export_type"))
                    .toUpperCase());

            List<String> partitionCols = (List<String>) exportConfigurations.get("partition_key");
            // A missing partition_key list throws NullPointerException at size(); two keys fail
            // with "There can only be 0 or 1 partition columns, got 2".
            Preconditions.checkArgument(partitionCols.size() == 0 || partitionCols.size() == 1,
                    "There can only be 0 or 1 partition columns" +
                            ", got " + partitionCols.size());

            String partitionColumnName;
            if (partitionCols.size() == 0)
            {
                partitionColumnName = "";
            }
            else
            {
                partitionColumnName = partitionCols.get(0);
            }

            Map<String, Object> targetSpecificConfigurations =
                    (Map<String, Object>) exportConfigurations.get("target_specific_params");

            // The value must be absent, giving null, or already an Integer; any other type makes
            // the cast throw ClassCastException.
            Integer errorLimit = (Integer)targetSpecificConfigurations.get("error_limit");
            // Going through String.valueOf accepts both a boolean and text: true or "TRUE" give
            // TRUE, while a missing key becomes "null" and so FALSE.
            Boolean errorLimitSet = Boolean.valueOf(String.valueOf(targetSpecificConfigurations.get("error_limit_set")));
            String datasetLocation = (String) targetSpecificConfigurations.get("dataset_location");
            String tempGCSPath = (String) targetSpecificConfigurations.get("gcs_path");

            // getOrDefault falls back only when the key is absent; a key that is present with a
            // null value still yields null.
            String writeDisposition = (String) exportConfigurations
                    .getOrDefault(BQ_WRITE_DISPOSITION, WRITE_TRUNCATE_DISPOSITION);

            Map<String, String> connectionMap =
                    (Map<String, String>) exportConfigurations.get("connection");

            String targetProjectId = connectionMap.get("project_id");
            String targetDatasetName = connectionMap.get("schema");
            String targetTableName = connectionMap.get("table");
            String authJsonPath = connectionMap.get("gcp_json_path");
            String serviceAccountType = connectionMap.get("service_account_type");

            List<Map<String, String>> columns = (List<Map<String, String>>)
                    exportConfigurations.get("columns");

            // Each table needs at least one column; an empty list fails here instead of producing
            // a configuration with no columns.
            Preconditions.checkArgument(columns != null && !columns.isEmpty(),
                    "Columns list cannot be empty/null");

            for (Map<String, String> column : columns) {

                HiveColumn col = new HiveColumn();

                col.setName(column.get("name"));
                // The column type comes from the "hiveType" key; both values are passed on without
                // checks, so a missing key passes null to the setter.
                col.setType(column.get("hiveType"));

                targetColumns.add(col);
            }

            // Arguments are positional and mostly strings, so their order must match the
            // constructor: targetColumns fills sourceTableColumns and partitionColumnName fills
            // sourcePartitionColumnName.
            exportTableConfigurations.add(new ExportTableConfiguration(
                    entityType,
                    entityId,
                    exportType,
                    sourceSchemaName,
                    sourceTableId,
                    sourceTableName,
                    targetColumns,
                    targetProjectId,
                    targetDatasetName,
                    targetTableName,
                    partitionColumnName,
                    tempGCSPath,
                    errorLimitSet,
                    errorLimit,
                    datasetLocation,
                    serviceAccountType,
                    authJsonPath,
                    writeDisposition
            ));
        }
        // Assigned only after every table has been parsed, so a failure midway leaves the field
        // null and the next call rebuilds from scratch.
        this.exportTableConfigurations = exportTableConfigurations;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    // no setter, built on first access
    public List<ExportTableConfiguration> getExportTableConfigurations(String sourceSchemaName) {
        // The name is used only when the list is built; once cached, later calls return it
        // whatever name they pass.
        if (this.exportTableConfigurations == null) {
            buildExportTableConfigurations(sourceSchemaName);
        }
        return exportTableConfigurations;
    }

    @Override
    public String toString() {
        // The list prints as null until getExportTableConfigurations has built it once.
        return new ToStringBuilder(this)
                .append("params", params)
                .append("exportTableConfigurations", exportTableConfigurations)
                .append(super.toString())
                .toString();
    }
}
