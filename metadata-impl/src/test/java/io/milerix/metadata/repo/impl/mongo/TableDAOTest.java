/*
 * Drives TableDAO from the factory over the shared in-memory store. saveTable inserts a table, or
 * upserts it onto a match found by a lookup that depends on the configuration class. findTable and
 * getOne locate records by target names, hive names or a template entity, and the two-argument
 * saveTable adds an export configuration to the stored document. The table helper builds an entity
 * with one fixed column around any Configuration, and hiveTable supplies a
 * TableEntityConfiguration whose hive names carry a hive_ prefix.
 */
package io.milerix.metadata.repo.impl.mongo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.tables.TableDAO;
import io.milerix.metadata.impl.dto.tables.PipelineTableEntity;
import io.milerix.metadata.impl.dto.tables.columns.ColumnProperties;
import io.milerix.metadata.impl.dto.tables.configuration.AzureDWTableEntityConfiguration;
import io.milerix.metadata.impl.dto.tables.configuration.CacheProperties;
import io.milerix.metadata.impl.dto.tables.configuration.Configuration;
import io.milerix.metadata.impl.dto.tables.configuration.CosmosdbTargetConfiguration;
import io.milerix.metadata.impl.dto.tables.configuration.KeyValueTableEntityConfiguration;
import io.milerix.metadata.impl.dto.tables.configuration.RedshiftTableEntityConfiguration;
import io.milerix.metadata.impl.dto.tables.configuration.SnowFlakeTableEntityConfiguration;
import io.milerix.metadata.impl.dto.tables.configuration.SortOptions;
import io.milerix.metadata.impl.dto.tables.configuration.TableEntityConfiguration;
import io.milerix.metadata.repo.impl.MetadataAccessFactory;

import java.util.List;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TableDAOTest {

    /**
     * Raw service from NativeStore.start, used to read a stored document without the DAO's
     * mapping.
     */
    private static MetaDataService store;
    private static TableDAO<PipelineTableEntity> tables;

    @BeforeAll
    static void start() {
        store = NativeStore.start();
        tables = MetadataAccessFactory.getTable();
    }

    /**
     * Every table gets the same single id column, so only the pipeline, name and configuration
     * vary between records.
     */
    private static PipelineTableEntity table(String pipelineId, String name, Configuration configuration) {
        ColumnProperties column = new ColumnProperties();
        column.setName("id");
        column.setSqlType(4);
        column.setAt(1);
        PipelineTableEntity table = new PipelineTableEntity();
        table.setPipelineId(pipelineId);
        table.setTable(name);
        table.setColumns(List.of(column));
        table.setConfiguration(configuration);
        return table;
    }

    /**
     * Hive names are the target names with a hive_ prefix; for example, crm and accounts give
     * hive_crm and hive_accounts, which lets a test find the same record by either pair.
     */
    private static PipelineTableEntity hiveTable(String pipelineId, String schema, String name) {
        TableEntityConfiguration hive = new TableEntityConfiguration();
        hive.setTargetSchemaName(schema);
        hive.setTargetTableName(name);
        hive.setHiveSchemaName("hive_" + schema);
        hive.setHiveTableName("hive_" + name);
        hive.setNaturalKey(List.of("id"));
        hive.setSortByColumns(List.of(new SortOptions("id", "DESC")));
        hive.setSyncType("incremental");
        hive.setBatchIdCdcColumn("batch_id");
        return table(pipelineId, name, hive);
    }

    @Test
    void hiveTableIsInsertedThenUpsertedAndReadBack() throws Exception {
        String pipelineId = new ObjectId().toHexString();
        PipelineTableEntity table = hiveTable(pipelineId, "sales", "orders");
        CacheProperties cache = new CacheProperties();
        cache.setExpiryKey(30);
        table.setCacheProperties(cache);
        table.setRowCount(42L);

        // The first save inserts. The second, after a field change, must return the same id, so it
        // updated the record instead of adding one; the count of one for the pipeline below
        // confirms there is no duplicate.
        String id = tables.saveTable(table);
        table.setBatchEngine("spark");
        assertEquals(id, tables.saveTable(table));

        PipelineTableEntity saved = tables.getOne(id);
        assertEquals(id, saved.getId());
        assertEquals(pipelineId, saved.getPipelineId());
        assertEquals("spark", saved.getBatchEngine());
        assertEquals(42L, saved.getRowCount());
        assertEquals("id", saved.getColumns().get(0).getName());
        assertEquals(4, saved.getColumns().get(0).getSqlType());
        TableEntityConfiguration hive = assertInstanceOf(TableEntityConfiguration.class, saved.getConfiguration());
        // Target names set through setTargetSchemaName and setTargetTableName come back through
        // getSchemaName and getTableName.
        assertEquals("sales", hive.getSchemaName());
        assertEquals("orders", hive.getTableName());
        assertEquals(List.of("id"), hive.getNaturalKey());
        assertEquals("DESC", hive.getSortByColumns().get(0).getOrderType());
        assertEquals("incremental", hive.getSyncType());
        assertEquals("batch_id", hive.getBatchIdCdcColumn());
        // The random pipeline id ensures only this test's table is counted.
        assertEquals(1, tables.getTables(pipelineId).size());
    }

    @Test
    void eachSinkConfigurationIsUpsertedByItsOwnLookup() throws Exception {
        KeyValueTableEntityConfiguration kv = new KeyValueTableEntityConfiguration();
        kv.setSchemaName("kv_schema");
        kv.setTableName("kv_table");
        kv.setKeyValueStoreType("MAPR");
        kv.setExisting(true);
        kv.setSyncMode("append");
        SnowFlakeTableEntityConfiguration snowflake = new SnowFlakeTableEntityConfiguration();
        snowflake.setDatabaseName("sf_db");
        snowflake.setSchemaName("sf_schema");
        snowflake.setTableName("sf_table");
        AzureDWTableEntityConfiguration azure = new AzureDWTableEntityConfiguration();
        azure.setSchemaName("dw_schema");
        azure.setTableName("dw_table");
        azure.setNaturalKey(List.of("id"));
        CosmosdbTargetConfiguration cosmos = new CosmosdbTargetConfiguration();
        cosmos.setDatabaseName("cosmos_db");
        cosmos.setCollectionName("cosmos_collection");
        cosmos.setPartitionKey("/id");
        RedshiftTableEntityConfiguration redshift = new RedshiftTableEntityConfiguration();
        redshift.setSchemaName("rs_schema");
        redshift.setTableName("rs_table");

        // Declared outside the loop so that, once the loop ends, it holds the id of the Redshift
        // record, the last in the list, for the final comparison.
        String id = null;
        for (Configuration configuration : List.of(kv, snowflake, azure, cosmos, redshift)) {
            PipelineTableEntity table = table(new ObjectId().toHexString(), "sink", configuration);
            id = tables.saveTable(table);
            // The simple class name becomes the failure message, naming the configuration that did
            // not upsert.
            assertEquals(id, tables.saveTable(table), configuration.getClass().getSimpleName());
            assertEquals(configuration.getClass(), tables.getOne(id).getConfiguration().getClass());
            // findTable with the entity returns the record that each configuration's lookup
            // matched.
            assertEquals(id, tables.findTable(table));
        }
        // The key-value record is found by its schema and table names alone.
        KeyValueTableEntityConfiguration savedKv =
                (KeyValueTableEntityConfiguration) tables.getOne("kv_schema", "kv_table").getConfiguration();
        assertEquals(true, savedKv.getExisting());
        assertEquals("append", savedKv.getSyncMode());
        // A template entity with no pipeline id still finds the Azure record, so its lookup does
        // not use the pipeline; the Cosmos lookup below behaves the same way.
        AzureDWTableEntityConfiguration savedAzure =
                (AzureDWTableEntityConfiguration) tables.getOne(table(null, "sink", azure)).getConfiguration();
        assertEquals(List.of("id"), savedAzure.getNaturalKey());
        CosmosdbTargetConfiguration savedCosmos =
                (CosmosdbTargetConfiguration) tables.getOne(table(null, "sink", cosmos)).getConfiguration();
        assertEquals("/id", savedCosmos.getPartitionKey());

        // Redshift alone is scoped by pipeline: the same schema and table elsewhere is a new record.
        PipelineTableEntity otherPipeline = table(new ObjectId().toHexString(), "sink", redshift);
        // With a new pipeline id the Redshift lookup finds nothing, and saveTable then inserts a
        // record under a new id.
        assertNull(tables.findTable(otherPipeline));
        assertNotEquals(id, tables.saveTable(otherPipeline));
    }

    @Test
    void findsTablesByTargetOrHiveNamesAndCountsRows() throws Exception {
        String pipelineId = new ObjectId().toHexString();
        PipelineTableEntity table = hiveTable(pipelineId, "crm", "accounts");
        // Before any save there is no match: the count is -1 and findTable returns null.
        assertEquals(-1L, tables.getExistingTableCount(table));
        assertNull(tables.findTable("crm", "accounts"));

        table.setRowCount(7L);
        String id = tables.saveTable(table);
        assertEquals(id, tables.findTable("crm", "accounts"));
        // The hive names from hiveTable reach the same record as the target names.
        assertEquals(id, tables.findTable("hive_crm", "hive_accounts"));
        assertEquals(7L, tables.getExistingTableCount(table));
        assertEquals(id, tables.getOne("crm", "accounts").getId());
        // A template built with a null pipeline id still matches, so the hive configuration's
        // lookup relies on names.
        assertEquals(id, tables.getOne(hiveTable(null, "crm", "accounts")).getId());

        JSONObject filter = new JSONObject();
        // TABLE_NAME_KEY is the stored field name, as the raw read in the export test also shows.
        filter.put(PipelineTableEntity.TABLE_NAME_KEY, "accounts");
        List<PipelineTableEntity> found = tables.get(filter);
        assertEquals(1, found.size());
        assertEquals(id, found.get(0).getId());
    }

    @Test
    void exportConfigurationIsAddedToTheStoredTableAndTheTableIsRemoved() throws Exception {
        PipelineTableEntity table = hiveTable(new ObjectId().toHexString(), "exp", "daily");
        table.setId(tables.saveTable(table));

        // Saving the already stored table with an export document returns its existing id.
        assertEquals(table.getId(), tables.saveTable(table, new BasicDBObject("target", "bigquery")));
        // Read raw from the tables collection by ObjectId, so export_configuration is checked as a
        // stored subdocument next to the table's own fields.
        DBObject stored = store.findOne("tables", new BasicDBObject("_id", new ObjectId(table.getId())));
        assertEquals("bigquery", ((DBObject) stored.get("export_configuration")).get("target"));
        assertEquals("daily", stored.get(PipelineTableEntity.TABLE_NAME_KEY));

        tables.remove(table);
        // After remove, getOne yields null and the pipeline lists no tables.
        assertNull(tables.getOne(table.getId()));
        assertTrue(tables.getTables(table.getPipelineId()).isEmpty());
    }
}
