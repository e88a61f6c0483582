/*
 * Reads BigQuery export jobs from JSON and checks how getExportTableConfigurations flattens them
 * into one configuration per table, in input order. Each configuration combines the job's entity
 * type and id, the schema name passed in, and that table's connection, target params and columns.
 * A second case checks the IllegalArgumentException cases of that method.
 */
package io.milerix.metadata.iwmeta.job.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.milerix.metadata.common.entity.EntityType;
import io.milerix.metadata.iwmeta.job.export.bigquery.ExportJob;
import io.milerix.metadata.iwmeta.job.export.bigquery.ExportTableConfiguration;
import io.milerix.metadata.iwmeta.job.export.bigquery.ExportType;

import java.util.List;

import org.junit.jupiter.api.Test;

class ExportJobTest {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static String table(String id, String name, String partitionKeys) {
        return "{'_id':{'$oid':'" + id + "'},'table':'" + name + "','export_configuration':{"
                + "'export_type':'cdc','partition_key':" + partitionKeys + ","
                + "'target_specific_params':{'error_limit':5,'error_limit_set':true,"
                + "'dataset_location':'EU','gcs_path':'gs://tmp/" + name + "'},"
                + "'connection':{'project_id':'proj','schema':'ds','table':'bq_" + name + "',"
                + "'gcp_json_path':'/keys/a.json','service_account_type':'custom'},"
                + "'columns':[{'name':'id','hiveType':'int'},{'name':'amount','hiveType':'double'}]}}";
    }

    private static ExportJob read(String entityType, String tables) throws Exception {
        // A null entityType leaves the key out entirely, so a case can run the method on a job
        // with no entity type.
        String type = entityType == null ? "" : "'entityType':'" + entityType + "',";
        String json = "{'entityId':{'$oid':'5f1d7c2e9a1b2c3d4e5f6a7b'}," + type
                + "'status':'pending','params':{'tables':[" + tables + "]}}";
        // The JSON is written with single quotes and switched to double quotes before parsing, so
        // no value may contain an apostrophe.
        return MAPPER.readValue(json.replace('\'', '"'), ExportJob.class);
    }

    @Test
    void buildsOneConfigurationPerTableInInputOrder() throws Exception {
        ExportJob job = read("pipeline", table("5f1d7c2e9a1b2c3d4e5f6a01", "orders", "['day']")
                + "," + table("5f1d7c2e9a1b2c3d4e5f6a02", "customers", "[]"));

        // The schema name is an argument, not part of the JSON, and is copied onto every
        // configuration.
        List<ExportTableConfiguration> configs = job.getExportTableConfigurations("sales");

        assertEquals(2, configs.size());
        ExportTableConfiguration orders = configs.get(0);
        // Source type and id come from the job, not the table: lowercase pipeline maps to
        // EntityType.PIPELINE, and the id is the job's entityId, not the table's _id.
        assertEquals(EntityType.PIPELINE, orders.getSourceType());
        assertEquals("5f1d7c2e9a1b2c3d4e5f6a7b", orders.getSourceId().getId());
        assertEquals(ExportType.CDC, orders.getExportType());
        assertEquals("sales", orders.getSourceSchemaName());
        // The table's own _id reaches the configuration as the source table id.
        assertEquals("5f1d7c2e9a1b2c3d4e5f6a01", orders.getSourceIWTableId());
        assertEquals("orders", orders.getSourceTableName());
        // With one partition key the column name is that key; customers below has an empty array
        // and gets an empty string, not null.
        assertEquals("day", orders.getSourcePartitionColumnName());
        assertEquals("proj", orders.getTargetProjectId());
        assertEquals("ds", orders.getTargetDatasetName());
        assertEquals("bq_orders", orders.getTargetTableName());
        assertEquals("gs://tmp/orders", orders.getGcsTempStorePath());
        assertEquals(Boolean.TRUE, orders.getErrorLimitSet());
        assertEquals(5, orders.getErrorLimit());
        assertEquals("EU", orders.getDatasetLocation());
        assertEquals("custom", orders.getServiceAccountType());
        assertEquals("/keys/a.json", orders.getAuthJsonPath());
        // WRITE_TRUNCATE appears nowhere in the input, so the method supplies it itself.
        assertEquals("WRITE_TRUNCATE", orders.getWriteDisposition());
        // Source columns take their type from the hiveType key, so the second column reads back as
        // amount with type double.
        assertEquals("amount", orders.getSourceTableColumns().get(1).getName());
        assertEquals("double", orders.getSourceTableColumns().get(1).getType());

        ExportTableConfiguration customers = configs.get(1);
        assertEquals("customers", customers.getSourceTableName());
        assertEquals("", customers.getSourcePartitionColumnName());
    }

    @Test
    void checksFailAsWritten() throws Exception {
        // Two partition keys make the method throw, so a table may carry at most one.
        ExportJob twoPartitions = read("pipeline", table("5f1d7c2e9a1b2c3d4e5f6a01", "orders", "['a','b']"));
        assertThrows(IllegalArgumentException.class, () -> twoPartitions.getExportTableConfigurations("s"));

        // Without entityType the job reads fine; the failure only comes when the configurations
        // are built.
        ExportJob noEntityType = read(null, table("5f1d7c2e9a1b2c3d4e5f6a01", "orders", "[]"));
        assertThrows(IllegalArgumentException.class, () -> noEntityType.getExportTableConfigurations("s"));
    }
}
