/*
 * Converts table configurations to Mongo documents and back. getDbObject checks the runtime type
 * of the wrapped configuration and hands it to one of six private writers, each filling a new
 * BasicDBObject under fixed key names. getConfiguration goes the other way and never touches the
 * field. It picks a subtype from the keys and the table_type value in the document, then reads
 * every field through the inherited getObjectValue helper. Writers and reader must agree on key
 * names, value types and the marker keys, or a stored config comes back as the wrong subtype or
 * with empty fields.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.tables.configurations;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.sources.SourceEntity;
import io.milerix.metadata.impl.dto.tables.configuration.AzureDWTableEntityConfiguration;
import io.milerix.metadata.impl.dto.tables.configuration.Configuration;
import io.milerix.metadata.impl.dto.tables.configuration.CosmosdbTargetConfiguration;
import io.milerix.metadata.impl.dto.tables.configuration.KeyValueTableEntityConfiguration;
import io.milerix.metadata.impl.dto.tables.configuration.RedshiftTableEntityConfiguration;
import io.milerix.metadata.impl.dto.tables.configuration.SnowFlakeTableEntityConfiguration;
import io.milerix.metadata.impl.dto.tables.configuration.TableEntityConfiguration;
import io.milerix.metadata.repo.impl.MetadataAccessFactory;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.tables.columns.SortOptionsMapper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Converts table Configuration subtypes to and from Mongo documents. The keys a stored document
 * carries decide which subtype getConfiguration builds.
 */
public class ConfigurationMapper extends BaseMapper {
    /**
     * An instance logger named after the runtime class, so a subclass logs under its own name.
     * Only the schema fallback in getConfiguration writes to it, at debug level.
     */
    protected final Logger LOGGER = LoggerFactory.getLogger(getClass());

    /**
     * Package-private and not final, so code in this package may swap it after construction. Every
     * writer reads it when it runs, not when the mapper is built.
     */
    Configuration configuration;

    /**
     * Leaves configuration null. A mapper built this way is for getConfiguration, and its
     * getDbObject returns null.
     */
    public ConfigurationMapper() {}

    /**
     * Stores the reference as given, so a later getDbObject call sees any changes made to that
     * object in between.
     */
    public ConfigurationMapper(Configuration configuration) {
        this.configuration = configuration;
    }

    /**
     * The tests run top to bottom. If a class passes more than one instanceof test, the first
     * matching writer wins, so reordering the chain can change which keys a document gets.
     */
    public DBObject getDbObject() {

        // A null configuration fails every instanceof test, as does an unlisted subtype, so both
        // return null instead of a document.
        if (configuration instanceof TableEntityConfiguration)
            return getHiveConfigDBObject();
        else if (configuration instanceof KeyValueTableEntityConfiguration)
            return getKVConfigDBObject();
        else if (configuration instanceof SnowFlakeTableEntityConfiguration)
            return getSFConfigDBObject();
        else if (configuration instanceof AzureDWTableEntityConfiguration)
            return getAzureDWConfigDBObject();
        else if (configuration instanceof CosmosdbTargetConfiguration)
            return getCosmosdbDBObject();
        else if (configuration instanceof RedshiftTableEntityConfiguration)
            return getRedshiftConfigDBObject();
        else
            return null;

    }

    /**
     * Writes only under Hive-style keys and adds neither table_type nor key_value_store_type. That
     * lets getConfiguration's final branch, the only one reading these keys, pick the document up
     * again.
     */
    private DBObject getHiveConfigDBObject() {

        // Reached only from getDbObject after the TableEntityConfiguration test has passed, so the
        // cast matches the runtime type.
        TableEntityConfiguration hiveConfiguration = (TableEntityConfiguration) configuration;

        DBObject dbObject = new BasicDBObject();

        // Stored under target_schema_name, which the reader checks before hive_schema_name. If
        // both are written, target_schema_name wins whenever it is non-null.
        dbObject.put("target_schema_name", hiveConfiguration.getSchemaName());
        dbObject.put("target_table_name", hiveConfiguration.getTableName());
        dbObject.put("hive_schema_name", hiveConfiguration.getHiveSchemaName());
        dbObject.put("hive_table_name", hiveConfiguration.getHiveTableName());
        dbObject.put("hdfs_path", hiveConfiguration.getHDFSPath());
        dbObject.put("natural_key", hiveConfiguration.getNaturalKey());
        dbObject.put("partition_key", hiveConfiguration.getPartitionKey());
        dbObject.put("index_columns", hiveConfiguration.getIndexColumns());
        // Sort options are stored as nested documents and turned back into objects by
        // SortOptionsMapper.getSortByColumns when read.
        dbObject.put("sort_by_columns", SortOptionsMapper.getDBObjectList(hiveConfiguration.getSortByColumns()));
        dbObject.put("secondary_partition_columns", hiveConfiguration.getSecondaryPartitionColumns());
        // Read back as an Integer, so the stored value's type must fit that.
        dbObject.put("number_of_secondary_partitions", hiveConfiguration.getNumberOfSecondaryPartitions());
        dbObject.put("storage_format", hiveConfiguration.getStorageFormat());
        dbObject.put("compression_format", hiveConfiguration.getCompressionFormat());
        dbObject.put("scd_type", hiveConfiguration.getScdType());
        dbObject.put("scd1_columns", hiveConfiguration.getScd1Columns());
        dbObject.put("scd2_granularity", hiveConfiguration.getScd2Granularity());
        dbObject.put("deleted_records_column", hiveConfiguration.getDeletedRecordsColumn());
        // The reader fetches this key as a Boolean.
        dbObject.put("is_hive_compatible_target", hiveConfiguration.isIsHiveCompatibleTarget());
        dbObject.put("watermark_column", hiveConfiguration.getWaterMarkColumn());
        dbObject.put("read_supported_engines", hiveConfiguration.getReadSupportedBatchEngines());
        dbObject.put("write_supported_engines", hiveConfiguration.getWriteSupportedBatchEngines());
        dbObject.put("sync_type", hiveConfiguration.getSyncType());
        dbObject.put("batch_id_cdc_column", hiveConfiguration.getBatchIdCdcColumn());

        return dbObject;

    }

    /**
     * The key_value_store_type key marks a key-value document on the read side. BasicDBObject
     * keeps a key even when its value is null, so containsField still finds it when
     * getKeyValueStoreType returns null.
     */
    private DBObject getKVConfigDBObject() {

        KeyValueTableEntityConfiguration kvConfig = (KeyValueTableEntityConfiguration) configuration;

        DBObject dbObject = new BasicDBObject();

        dbObject.put("target_schema_name", kvConfig.getSchemaName());
        dbObject.put("target_table_name", kvConfig.getTableName());
        dbObject.put("key_value_store_name", kvConfig.getKeyValueStoreName());
        dbObject.put("key_value_store_type", kvConfig.getKeyValueStoreType());
        dbObject.put("sync_mode", kvConfig.getSyncMode());
        // Written from getKeyId under id_column. The reader passes the same key to setKeyId.
        dbObject.put("id_column", kvConfig.getKeyId());
        // Read back as a Boolean in getConfiguration.
        dbObject.put("is_existing_table", kvConfig.getExisting());
        dbObject.put("read_supported_engines", kvConfig.getReadSupportedBatchEngines());
        dbObject.put("write_supported_engines", kvConfig.getWriteSupportedBatchEngines());

        return dbObject;

    }

    /**
     * Uses schema_name and table_name, not the target_ keys of the Hive and key-value writers. The
     * reader's table_type branches look only at these plain names.
     */
    private DBObject getSFConfigDBObject() {

        SnowFlakeTableEntityConfiguration sfConfig = (SnowFlakeTableEntityConfiguration) configuration;

        DBObject dbObject = new BasicDBObject();

        // Getter and key names differ here. The value from getBuild_mode is stored as build_mode
        // and read back through setBuild_mode.
        dbObject.put("build_mode", sfConfig.getBuild_mode());
        dbObject.put("schema_name", sfConfig.getSchemaName());
        dbObject.put("table_name", sfConfig.getTableName());
        // Of the three writers that use getBuild_mode, only this one stores a database name. The
        // Snowflake read branch is the one that restores it.
        dbObject.put("database_name", sfConfig.getDatabaseName());
        dbObject.put("natural_key", sfConfig.getNaturalKey());
        dbObject.put("read_supported_engines", sfConfig.getReadSupportedBatchEngines());
        dbObject.put("write_supported_engines", sfConfig.getWriteSupportedBatchEngines());
        // getConfiguration dispatches on table_type, so this value must match, ignoring case, the
        // string tested there.
        dbObject.put("table_type","SNOWFLAKE");

        return dbObject;
    }

    /**
     * Stores the same keys as the Snowflake writer minus database_name. A difference in the
     * table_type value alone keeps the two apart on reading.
     */
    private DBObject getAzureDWConfigDBObject() {

        AzureDWTableEntityConfiguration azureDWConfig = (AzureDWTableEntityConfiguration) configuration;

        DBObject dbObject = new BasicDBObject();

        dbObject.put("build_mode", azureDWConfig.getBuild_mode());
        dbObject.put("schema_name", azureDWConfig.getSchemaName());
        dbObject.put("table_name", azureDWConfig.getTableName());
        dbObject.put("natural_key", azureDWConfig.getNaturalKey());
        dbObject.put("read_supported_engines", azureDWConfig.getReadSupportedBatchEngines());
        dbObject.put("write_supported_engines", azureDWConfig.getWriteSupportedBatchEngines());
        // Must match, ignoring case, the "AZURE_SQL_DW" test in getConfiguration.
        dbObject.put("table_type","AZURE_SQL_DW");

        return dbObject;
    }

    /**
     * Unlike the other table_type writers, this one stores no schema, table or natural key. It
     * stores collection_name and a single partition key instead.
     */
    private DBObject getCosmosdbDBObject() {
        CosmosdbTargetConfiguration cosmosdbConfig = (CosmosdbTargetConfiguration) configuration;

        DBObject dbObject = new BasicDBObject();

        // Uses getBuildMode rather than getBuild_mode but writes the same build_mode key, which
        // the Cosmos read branch reads back through setBuildMode.
        dbObject.put("build_mode", cosmosdbConfig.getBuildMode());
        dbObject.put("database_name", cosmosdbConfig.getDatabaseName());
        dbObject.put("collection_name", cosmosdbConfig.getCollectionName());
        // Here partition_key holds a single string and is read back as String. The Hive config
        // stores partition_key as a list, so the key's type depends on which branch wrote it.
        dbObject.put("partition_key", cosmosdbConfig.getPartitionKey());
        // "COSMOS_DB" is never tested by name on the read side. It is read back as Cosmos DB only
        // because it falls through to the final else branch.
        dbObject.put("table_type","COSMOS_DB");
        dbObject.put("read_supported_engines", cosmosdbConfig.getReadSupportedBatchEngines());
        dbObject.put("write_supported_engines", cosmosdbConfig.getWriteSupportedBatchEngines());
        return dbObject;
    }

    /**
     * Same key set as the Azure writer. Only the REDSHIFT table_type value lets the reader tell
     * the two apart.
     */
    private DBObject getRedshiftConfigDBObject() {

        RedshiftTableEntityConfiguration redshiftConfig = (RedshiftTableEntityConfiguration) configuration;

        DBObject dbObject = new BasicDBObject();

        dbObject.put("build_mode", redshiftConfig.getBuild_mode());
        dbObject.put("schema_name", redshiftConfig.getSchemaName());
        dbObject.put("table_name", redshiftConfig.getTableName());
        dbObject.put("natural_key", redshiftConfig.getNaturalKey());
        dbObject.put("read_supported_engines", redshiftConfig.getReadSupportedBatchEngines());
        dbObject.put("write_supported_engines", redshiftConfig.getWriteSupportedBatchEngines());
        // Must match, ignoring case, the "REDSHIFT" test in getConfiguration.
        dbObject.put("table_type","REDSHIFT");

        return dbObject;
    }



    /**
     * Rebuilds a Configuration subtype from a stored document. sourceId may be null; it is used
     * only to look up a schema name for Hive-style configs.
     */
    public Configuration getConfiguration(BasicDBObject dbObject, String sourceId) {

        // The read side tells subtypes apart only by which keys are present. Any document with
        // table_type is one of the four typed targets. Otherwise key_value_store_type marks a
        // key-value config, and anything else becomes a Hive table config. So the Hive and
        // key-value writers must never add table_type, and the Hive writer must never add
        // key_value_store_type.
        if (dbObject.containsField("table_type")) {
            // Matching ignores case. The cast requires table_type to hold a string.
            String tableType = (String) dbObject.getOrDefault("table_type","");
            // Because equalsIgnoreCase is used, a stored "azure_sql_dw" or "Snowflake" picks the
            // same branch as the upper-case values the writers store.
            if(tableType.equalsIgnoreCase("AZURE_SQL_DW")){
                AzureDWTableEntityConfiguration azureDWConfig = new AzureDWTableEntityConfiguration();
                // Every table_type branch builds a new object and calls one setter per stored key.
                // A key the writer left out stays at whatever getObjectValue gives for an absent
                // field.
                azureDWConfig.setSchemaName(getObjectValue(dbObject, "schema_name", String.class));
                azureDWConfig.setTableName(getObjectValue(dbObject, "table_name", String.class));
                azureDWConfig.setBuild_mode(getObjectValue(dbObject, "build_mode", String.class));
                azureDWConfig.setNaturalKey(getObjectValue(dbObject, "natural_key", List.class));
                azureDWConfig.setReadSupportedBatchEngines(getObjectValue(dbObject, "read_supported_engines", List.class));
                azureDWConfig.setWriteSupportedBatchEngines(getObjectValue(dbObject, "write_supported_engines", List.class));
                return  azureDWConfig;
            }
            else if (tableType.equalsIgnoreCase("SNOWFLAKE")){
                // Reads database_name on top of the Azure and Redshift fields, matching the extra
                // key the Snowflake writer adds.
                SnowFlakeTableEntityConfiguration sfConfig = new SnowFlakeTableEntityConfiguration();
                sfConfig.setDatabaseName(getObjectValue(dbObject, "database_name", String.class));
                sfConfig.setSchemaName(getObjectValue(dbObject, "schema_name", String.class));
                sfConfig.setTableName(getObjectValue(dbObject, "table_name", String.class));
                sfConfig.setBuild_mode(getObjectValue(dbObject, "build_mode", String.class));
                sfConfig.setNaturalKey(getObjectValue(dbObject, "natural_key", List.class));
                sfConfig.setReadSupportedBatchEngines(getObjectValue(dbObject, "read_supported_engines", List.class));
                sfConfig.setWriteSupportedBatchEngines(getObjectValue(dbObject, "write_supported_engines", List.class));
                return  sfConfig;
            } else if (tableType.equalsIgnoreCase("REDSHIFT")) {
                // A stored "redshift" lands here. The keys read match the Redshift writer one for
                // one.
                RedshiftTableEntityConfiguration redshiftConfig = new RedshiftTableEntityConfiguration();
                redshiftConfig.setSchemaName(getObjectValue(dbObject, "schema_name", String.class));
                redshiftConfig.setTableName(getObjectValue(dbObject, "table_name", String.class));
                redshiftConfig.setBuild_mode(getObjectValue(dbObject, "build_mode", String.class));
                redshiftConfig.setNaturalKey(getObjectValue(dbObject, "natural_key", List.class));
                redshiftConfig.setReadSupportedBatchEngines(getObjectValue(dbObject, "read_supported_engines", List.class));
                redshiftConfig.setWriteSupportedBatchEngines(getObjectValue(dbObject, "write_supported_engines", List.class));
                return redshiftConfig;
            } else {
                // Reached for every table_type other than the three tested above. A document with
                // table_type "ORACLE", or any other unmatched value, is also rebuilt as a Cosmos
                // config with whatever of its keys match.
                CosmosdbTargetConfiguration cosmosdbConfig = new CosmosdbTargetConfiguration();
                cosmosdbConfig.setDatabaseName(getObjectValue(dbObject, "database_name", String.class));
                cosmosdbConfig.setCollectionName(getObjectValue(dbObject, "collection_name", String.class));
                cosmosdbConfig.setBuildMode(getObjectValue(dbObject, "build_mode", String.class));
                // Read as String, matching the single value the Cosmos writer stores.
                cosmosdbConfig.setPartitionKey(getObjectValue(dbObject, "partition_key", String.class));
                cosmosdbConfig.setReadSupportedBatchEngines(getObjectValue(dbObject, "read_supported_engines", List.class));
                cosmosdbConfig.setWriteSupportedBatchEngines(getObjectValue(dbObject, "write_supported_engines", List.class));

                return cosmosdbConfig;
            }
        }
        else if (dbObject.containsField("key_value_store_type")) {

            // Reads target_schema_name and target_table_name, the same keys the key-value writer
            // uses, not the plain names used by the table_type branches.
            KeyValueTableEntityConfiguration kvConfig = new KeyValueTableEntityConfiguration();

            kvConfig.setSchemaName(getObjectValue(dbObject, "target_schema_name", String.class));
            kvConfig.setTableName(getObjectValue(dbObject, "target_table_name", String.class));
            // Fetched as a Boolean, so the stored is_existing_table value must be boolean-typed.
            kvConfig.setExisting(getObjectValue(dbObject, "is_existing_table", Boolean.class));
            kvConfig.setKeyId(getObjectValue(dbObject, "id_column", String.class));
            kvConfig.setKeyValueStoreName(getObjectValue(dbObject, "key_value_store_name", String.class));
            kvConfig.setKeyValueStoreType(getObjectValue(dbObject, "key_value_store_type", String.class));
            kvConfig.setSyncMode(getObjectValue(dbObject, "sync_mode", String.class));
            kvConfig.setReadSupportedBatchEngines(getObjectValue(dbObject, "read_supported_engines", List.class));
            kvConfig.setWriteSupportedBatchEngines(getObjectValue(dbObject, "write_supported_engines", List.class));

            return kvConfig;

        } else {
            // The fallback branch for any document with neither marker key, including ones holding
            // only a few Hive keys. Missing fields are left to getObjectValue's result for an
            // absent key.
            TableEntityConfiguration tableConf = new TableEntityConfiguration();
            // Fetched as Integer, which matches the type the Hive writer reads back for this
            // count.
            tableConf.setNumberOfSecondaryPartitions(getObjectValue(dbObject, "number_of_secondary_partitions", Integer.class));
            tableConf.setStorageFormat(getObjectValue(dbObject, "storage_format", String.class));
            tableConf.setSyncType(getObjectValue(dbObject, "sync_type", String.class));
            // The target_ names are read first so the null checks below can tell whether a
            // fallback is needed.
            tableConf.setTargetSchemaName(getObjectValue(dbObject, "target_schema_name", String.class));
            tableConf.setTargetTableName(getObjectValue(dbObject, "target_table_name", String.class));
            tableConf.setBatchIdCdcColumn(getObjectValue(dbObject,"batch_id_cdc_column",String.class));
            // Schema precedence is target_schema_name first, then the source's schema name, then
            // hive_schema_name. The source lookup hits the metadata store and runs only when
            // sourceId is given. Reordering these blocks changes which schema wins when more than
            // one is available.
            if (tableConf.getSchemaName() == null && sourceId != null) {
                LOGGER.debug("Getting schema from source : {}", sourceId);
                // Runs only when target_schema_name gave null and a sourceId was passed. It calls
                // the source repository from MetadataAccessFactory to load the source entity and
                // copies its source schema name.
                SourceEntity sourceEntity = MetadataAccessFactory.getSource().getOne(sourceId);
                tableConf.setTargetSchemaName(sourceEntity.getSourceSchemaName());
            }
            // Example: if target_schema_name is absent and sourceId is "s1" whose schema is
            // "sales", the schema becomes "sales" and hive_schema_name is not read. With no
            // sourceId, or if the source's schema is also null, hive_schema_name is used.
            if (tableConf.getSchemaName() == null) {
                LOGGER.debug("Getting pipeline target schema using {}", "hive_schema_name");
                tableConf.setTargetSchemaName(getObjectValue(dbObject, "hive_schema_name", String.class));
            }
            // Same fallback for the table name, but without a source lookup: hive_table_name is
            // used only when target_table_name gave null.
            if (tableConf.getTableName() == null) {
                // Example: a document with only hive_table_name "orders" ends up with table name
                // "orders". One with both keys keeps target_table_name.
                tableConf.setTargetTableName(getObjectValue(dbObject, "hive_table_name", String.class));
            }
            // Stored from isIsHiveCompatibleTarget and read back as a Boolean.
            tableConf.setIsHiveCompatibleTarget(getObjectValue(dbObject, "is_hive_compatible_target", Boolean.class));
            tableConf.setHDFSPath(getObjectValue(dbObject, "hdfs_path", String.class));
            tableConf.setScdType(getObjectValue(dbObject, "scd_type", String.class));
            tableConf.setScd2Granularity(getObjectValue(dbObject, "scd2_granularity", String.class));
            tableConf.setCompressionFormat(getObjectValue(dbObject, "compression_format", String.class));
            tableConf.setDeletedRecordsColumn(getObjectValue(dbObject, "deleted_records_column", String.class));
            tableConf.setNaturalKey(getObjectValue(dbObject, "natural_key", List.class));
            // Fetched as a List, which matches the Hive writer's partition_key, unlike the Cosmos
            // writer's single String.
            tableConf.setPartitionKey(getObjectValue(dbObject, "partition_key", List.class));
            tableConf.setIndexColumns(getObjectValue(dbObject, "index_columns", List.class));
            tableConf.setSecondaryPartitionColumns(getObjectValue(dbObject, "secondary_partition_columns", List.class));
            // An empty list is passed as the default so SortOptionsMapper receives a list even for
            // documents stored without sort_by_columns.
            List<DBObject> sortByColumnsDBObjects = getObjectValue(dbObject, "sort_by_columns", Lists.newArrayList(), List.class);
            // A new SortOptionsMapper is created for each read. The write side uses its static
            // getDBObjectList, so the two methods must agree on the nested document layout.
            tableConf.setSortByColumns(new SortOptionsMapper().getSortByColumns(sortByColumnsDBObjects));
            tableConf.setScd1Columns(getObjectValue(dbObject, "scd1_columns", List.class));
            tableConf.setReadSupportedBatchEngines(getObjectValue(dbObject, "read_supported_engines", List.class));
            tableConf.setWriteSupportedBatchEngines(getObjectValue(dbObject, "write_supported_engines", List.class));
            // watermark_column is the last key the Hive writer stores, so every key it writes is
            // read back here.
            tableConf.setWaterMarkColumn(getObjectValue(dbObject, "watermark_column", String.class));

            // The returned object comes from the document and the optional source lookup only. The
            // configuration field plays no part.
            return tableConf;
        }
    }
}
