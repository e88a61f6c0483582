/*
 * Binds the file export parameter classes, a BigQuery TableParam and a metadata-store Table from
 * JSON. It checks that each JSON key lands on its property, and that every id written as {"$oid":
 * hex} comes back through getId. Where a getter's name differs from its JSON key, the assertions
 * pin which key feeds which getter.
 */
package io.milerix.metadata.iwmeta.job.export;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.milerix.metadata.iwmeta.column.Column;
import io.milerix.metadata.iwmeta.job.export.bigquery.params.TableParam;
import io.milerix.metadata.iwmeta.job.export.file.ExportConfiguration;
import io.milerix.metadata.iwmeta.job.export.file.ExportTableConfiguration;
import io.milerix.metadata.iwmeta.job.export.file.FileExportJobParameters;
import io.milerix.metadata.iwmeta.table.Table;

import java.util.List;

import org.junit.jupiter.api.Test;

class FileExportJobParametersTest {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Swaps single quotes for double quotes so the JSON can be written inline; a value containing
     * an apostrophe would break the text.
     */
    private static String json(String s) {
        return s.replace('\'', '"');
    }

    @Test
    void readsFileExportParametersWithTheirIds() throws Exception {
        String json = json("{'tables':[{'_id':{'$oid':'5f1d7c2e9a1b2c3d4e5f6a01'},'table':'orders',"
                + "'export_configuration':{'target_specific_params':{'field_delimeter':',',"
                + "'null_values':'NULL','line_seperator':'\\n'},"
                + "'connection':{'file_system':'hdfs','export_path':'/exports/orders'},"
                + "'export_type':'full_load','partition_key':['day'],'partition_key_enabled':true,"
                + "'columns':[{'name':'id','type':'int'}],'num_mappers':4}}]}");

        FileExportJobParameters params = MAPPER.readValue(json, FileExportJobParameters.class);

        // The tables array is read back through getExportTableConfigurations, in input order.
        ExportTableConfiguration table = params.getExportTableConfigurations().get(0);
        assertEquals("5f1d7c2e9a1b2c3d4e5f6a01", table.getTableId().getId());
        assertEquals("orders", table.getTableName());
        ExportConfiguration config = table.getExportConfiguration();
        assertEquals(",", config.getTargetSpecificParams().getFieldSeparator());
        assertEquals("NULL", config.getTargetSpecificParams().getNullValue());
        // The JSON text holds a backslash followed by n, which the parser decodes to a single line
        // feed, so it equals the one-character Java string.
        assertEquals("\n", config.getTargetSpecificParams().getLineSeparator());
        // file_system maps to getFilesystem and export_path to getTargetPath.
        assertEquals("hdfs", config.getConnection().getFilesystem());
        assertEquals("/exports/orders", config.getConnection().getTargetPath());
        assertEquals("full_load", config.getExportType());
        // Partition keys here are a plain list of strings, enabled by a separate
        // partition_key_enabled flag.
        assertEquals(List.of("day"), config.getPartitionKey());
        assertEquals(Boolean.TRUE, config.getPartitionKeyEnabled());
        assertEquals("int", config.getColumns().get(0).getType());
        assertEquals(4, config.getNumMappers());
    }

    @Test
    void readsTableParamAndTableWithTheirIds() throws Exception {
        TableParam param = MAPPER.readValue(json("{'id':{'$oid':'5f1d7c2e9a1b2c3d4e5f6a02'},"
                + "'origTableName':'Orders','table':'orders','export_configuration':{"
                + "'export_type':'cdc','partition_key':[{'name':'day','type':'date'}],"
                + "'columns':[{'name':'id','type':'int'}]}}"), TableParam.class);

        // This class reads its id from the key id rather than _id, yet in the same $oid form.
        assertEquals("5f1d7c2e9a1b2c3d4e5f6a02", param.getTableId().getId());
        // origTableName binds to getOriginalTableName.
        assertEquals("Orders", param.getOriginalTableName());
        // This configuration class exposes snake_case getters such as getExport_type, and its
        // partition keys are objects with a name and type, unlike the string list of the file
        // export.
        assertEquals("cdc", param.getExportConfiguration().getExport_type());
        assertEquals("day", param.getExportConfiguration().getPartition_key().get(0).getName());
        // num_mappers is absent here and reads back as 0, not null.
        assertEquals(0, param.getExportConfiguration().getNum_mappers());

        // Read as the raw Table class and assigned to Table<Column>; ingestion_configuration binds
        // to an object that supports lookup by key.
        Table<Column> table = MAPPER.readValue(json("{'hdfs_path':'/data/orders',"
                + "'source':{'$oid':'5f1d7c2e9a1b2c3d4e5f6a03'},'state':'ready',"
                + "'ingestion_configuration':{'sync_type':'full'}}"), Table.class);

        assertEquals("/data/orders", table.getHdfsPath());
        // source is an id object, and its hex string is read back through getId.
        assertEquals("5f1d7c2e9a1b2c3d4e5f6a03", table.getSource().getId());
        assertEquals("full", table.getIngestionConfiguration().get("sync_type"));
    }
}
