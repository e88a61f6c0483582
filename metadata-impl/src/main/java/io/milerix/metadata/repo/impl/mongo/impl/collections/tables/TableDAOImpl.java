/*
 * Stores and looks up pipeline table records in the Mongo collection bound to the tables name,
 * converting between PipelineTableEntity and DBObject through a TableEntityMapper. Saving first
 * searches for an existing record, and the fields that identify a record depend on the entity's
 * configuration subtype. A match is overwritten in place under its id; otherwise a new record is
 * inserted. Every identity query is a set of dotted paths into the nested configuration document,
 * plus fixed parent-entity-type and table-type filters. Other methods fetch by id, pipeline or a
 * JSON query, remove by id, read a stored row count, or attach an export configuration.
 */
package io.milerix.metadata.repo.impl.mongo.impl.collections.tables;

import com.google.common.base.Throwables;
import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.tables.TableDAO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.exception.MetadataAccessException;
import io.milerix.metadata.impl.dto.tables.PipelineTableEntity;
import io.milerix.metadata.impl.dto.tables.configuration.AzureDWTableEntityConfiguration;
import io.milerix.metadata.impl.dto.tables.configuration.Configuration;
import io.milerix.metadata.impl.dto.tables.configuration.CosmosdbTargetConfiguration;
import io.milerix.metadata.impl.dto.tables.configuration.KeyValueTableEntityConfiguration;
import io.milerix.metadata.impl.dto.tables.configuration.RedshiftTableEntityConfiguration;
import io.milerix.metadata.impl.dto.tables.configuration.SnowFlakeTableEntityConfiguration;
import io.milerix.metadata.impl.dto.tables.configuration.TableEntityConfiguration;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.tables.TableEntityMapper;

import java.util.List;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The collection name comes from the MetaAPI annotation, and the find, findOne, insert, set,
 * update, remove and getQueryObject calls used below are inherited from MongoObject.
 */
@MetaAPI(collectionName = MetaDataTableName.TABLES)
public class TableDAOImpl extends MongoObject implements TableDAO<PipelineTableEntity> {

    private final Logger LOGGER = LoggerFactory.getLogger(TableDAOImpl.class);

    public TableDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    /**
     * Works as an upsert: the full entity is always mapped, and the lookup that decides between
     * update and insert uses configuration-specific keys. Only the Redshift lookup includes the
     * pipeline id, so for every other type a record from another pipeline with the same keys is
     * the one overwritten.
     */
    public String saveTable(PipelineTableEntity table) throws MetadataAccessException {
        MongoMetaDBMapper<PipelineTableEntity> mapper = getMapper();
        DBObject tableObj = mapper.map(table);
        DBObject existingTableObj = getExistingTableObject(table);
        if (existingTableObj != null) {
            LOGGER.debug("table {} is already present updating ", table);
            // The stored id is turned into a string so the update path returns the same kind of
            // value as the insert path.
            String tableId = existingTableObj.get(PipelineTableEntity.ID_KEY).toString();
            set(tableObj, tableId);
            return tableId;
        }
        LOGGER.info("saving new table {} ", table);
        return insert(tableObj);
    }

    /**
     * Uses only the two-stage schema/table lookup and returns null when neither stage matches.
     */
    public String findTable(String schema, String table) throws MetadataAccessException {
        String tableId = null;
        DBObject existingTableObj = getExistingTableObject(schema, table);
        if (existingTableObj != null) {
            tableId = existingTableObj.get(PipelineTableEntity.ID_KEY).toString();
        }
        return tableId;
    }

    /**
     * Same configuration-based dispatch as saveTable, but it only reads; null means no matching
     * record.
     */
    public String findTable(PipelineTableEntity table) {
        DBObject existingTableObj = getExistingTableObject(table);
        if (existingTableObj != null) {
            return existingTableObj.get(PipelineTableEntity.ID_KEY).toString();
        }
        return null;
    }

    /**
     * Filters only on parent entity type and pipeline id, with no table-type filter. The pipeline
     * id must be a valid ObjectId hex string, otherwise the ObjectId constructor throws; no
     * matches gives an empty list.
     */
    public List<PipelineTableEntity> getTables(String pipelineId) {
        final List<PipelineTableEntity> tables = Lists.newArrayList();
        BasicDBObject query = new BasicDBObject();
        query.put(PipelineTableEntity.PIPELINE_PARENT_ENTITY_TYPE_KEY, PipelineTableEntity.ENTITY_TYPE_DEFAULT);
        query.put(PipelineTableEntity.PIPELINE_ID_KEY, new ObjectId(pipelineId));
        List<DBObject> dbObjects = find(query);
        dbObjects.forEach(dbObject -> {
            // getMapper builds a new TableEntityMapper on every call, so each document here gets
            // its own mapper.
            final MongoMetaDBMapper<PipelineTableEntity> adapter = getMapper();
            PipelineTableEntity tableEntity = adapter.parse(dbObject);
            tables.add(tableEntity);
        });
        return tables;
    }

    /**
     * The first matching instanceof decides the lookup. Any configuration that matches none of the
     * named types is cast to TableEntityConfiguration, which throws ClassCastException for an
     * unrelated type. A null configuration passes that cast, then fails on the getter call.
     */
    private DBObject getExistingTableObject(PipelineTableEntity table) {
        final Configuration configuration = table.getConfiguration();
        String schemaName;
        String tableName;
        // Key-value tables reuse the generic schema/table lookup; only the getters that supply the
        // two names differ.
        if(configuration instanceof KeyValueTableEntityConfiguration) {
            KeyValueTableEntityConfiguration kvConfig = (KeyValueTableEntityConfiguration)configuration;
            schemaName = kvConfig.getSchemaName();
            tableName = kvConfig.getTableName();
        }
        else if(configuration instanceof SnowFlakeTableEntityConfiguration) {
            SnowFlakeTableEntityConfiguration SFConfiguration = (SnowFlakeTableEntityConfiguration) configuration;
            String sfSchemaName = SFConfiguration.getSchemaName();
            String sfTableName = SFConfiguration.getTableName();
            String databaseName = SFConfiguration.getDatabaseName();
            // Snowflake identity adds the database name, so identical schema and table names in
            // two databases stay separate records.
            return getExistingSFTableObject(sfSchemaName, sfTableName, databaseName);
        }

        else if(configuration instanceof AzureDWTableEntityConfiguration) {
            AzureDWTableEntityConfiguration AzureDWConfiguration = (AzureDWTableEntityConfiguration) configuration;
            String azureSchemaName = AzureDWConfiguration.getSchemaName();
            String azureTableName = AzureDWConfiguration.getTableName();
            return getExistingAzureDWTableObject(azureSchemaName, azureTableName);
        }

        else if(configuration instanceof CosmosdbTargetConfiguration) {
            CosmosdbTargetConfiguration CosmosdbConfiguration = (CosmosdbTargetConfiguration) configuration;
            String databaseName = CosmosdbConfiguration.getDatabaseName();
            String collectionName = CosmosdbConfiguration.getCollectionName();
            // Cosmos DB records are identified by database and collection only, with no schema.
            return getExistingCosmosdbTableObject(databaseName, collectionName);
        }

        else if(configuration instanceof RedshiftTableEntityConfiguration) {
            RedshiftTableEntityConfiguration redshiftTableEntityConfiguration = (RedshiftTableEntityConfiguration) configuration;
            String redshiftSchemaName = redshiftTableEntityConfiguration.getSchemaName();
            String redshiftTableName = redshiftTableEntityConfiguration.getTableName();
            String pipelineId = table.getPipelineId();
            // Only the Redshift identity is scoped to the entity's pipeline.
            return getExistingRedshiftTableObject(redshiftSchemaName,redshiftTableName, pipelineId);
        }

        else {
            //Hive source: look up by schema and table name.
            TableEntityConfiguration hiveConfiguration = (TableEntityConfiguration) configuration;
            schemaName = hiveConfiguration.getSchemaName();
            tableName = hiveConfiguration.getTableName();
        }
        // Both the key-value branch and the fallthrough branch arrive here with schemaName and
        // tableName assigned.
        return getExistingTableObject(schemaName, tableName);
    }

    private DBObject getExistingSFTableObject(String schema, String tableName, String databaseName) {
        DBObject queryObj = new BasicDBObject();
        queryObj.put(PipelineTableEntity.PIPELINE_PARENT_ENTITY_TYPE_KEY, PipelineTableEntity.ENTITY_TYPE_DEFAULT);
        queryObj.put(PipelineTableEntity.TABLE_TYPE_KEY, PipelineTableEntity.TABLE_TYPE_DEFAULT);
        // Each key has the form "<configuration key>.schema_name", which Mongo treats as a path
        // into the nested configuration document, not as a top-level field.
        String querySchemaKey = String.format("%s.%s", PipelineTableEntity.TABLE_CONFIGURATION_KEY, "schema_name");
        String queryDatabaseKey = String.format("%s.%s", PipelineTableEntity.TABLE_CONFIGURATION_KEY, "database_name");
        String queryTableKey = String.format("%s.%s", PipelineTableEntity.TABLE_CONFIGURATION_KEY, "table_name");
        queryObj.put(querySchemaKey, schema);
        queryObj.put(queryTableKey, tableName);
        queryObj.put(queryDatabaseKey, databaseName);
        // Callers treat a null result as "no existing table".
        return findOne(queryObj);
    }

    private DBObject getExistingAzureDWTableObject(String schemaName, String tableName) {
        DBObject queryObj = new BasicDBObject();
        queryObj.put(PipelineTableEntity.PIPELINE_PARENT_ENTITY_TYPE_KEY, PipelineTableEntity.ENTITY_TYPE_DEFAULT);
        queryObj.put(PipelineTableEntity.TABLE_TYPE_KEY, PipelineTableEntity.TABLE_TYPE_DEFAULT);
        String querySchemaKey = String.format("%s.%s", PipelineTableEntity.TABLE_CONFIGURATION_KEY, "schema_name");
        String queryTableKey = String.format("%s.%s", PipelineTableEntity.TABLE_CONFIGURATION_KEY, "table_name");
        queryObj.put(querySchemaKey, schemaName);
        queryObj.put(queryTableKey, tableName);
        return findOne(queryObj);
    }

    private DBObject getExistingCosmosdbTableObject(String databaseName, String collectionName) {
        DBObject queryObj = new BasicDBObject();
        queryObj.put(PipelineTableEntity.PIPELINE_PARENT_ENTITY_TYPE_KEY, PipelineTableEntity.ENTITY_TYPE_DEFAULT);
        queryObj.put(PipelineTableEntity.TABLE_TYPE_KEY, PipelineTableEntity.TABLE_TYPE_DEFAULT);
        String queryDatabaseKey = String.format("%s.%s", PipelineTableEntity.TABLE_CONFIGURATION_KEY, "database_name");
        String queryCollectionKey = String.format("%s.%s", PipelineTableEntity.TABLE_CONFIGURATION_KEY, "collection_name");
        queryObj.put(queryDatabaseKey, databaseName);
        queryObj.put(queryCollectionKey, collectionName);
        return findOne(queryObj);
    }

    private DBObject getExistingRedshiftTableObject(String schemaName, String tableName, String pipelineId) {
        DBObject queryObj = new BasicDBObject();
        queryObj.put(PipelineTableEntity.PIPELINE_PARENT_ENTITY_TYPE_KEY, PipelineTableEntity.ENTITY_TYPE_DEFAULT);
        queryObj.put(PipelineTableEntity.TABLE_TYPE_KEY, PipelineTableEntity.TABLE_TYPE_DEFAULT);
        String querySchemaKey = String.format("%s.%s", PipelineTableEntity.TABLE_CONFIGURATION_KEY, "schema_name");
        String queryTableKey = String.format("%s.%s", PipelineTableEntity.TABLE_CONFIGURATION_KEY, "table_name");
        String queryTableType  = String.format("%s.%s",PipelineTableEntity.TABLE_CONFIGURATION_KEY,"table_type");
        queryObj.put(querySchemaKey, schemaName);
        queryObj.put(queryTableKey,tableName);
        // Besides the schema and table names, the stored configuration must carry table_type
        // "REDSHIFT" and the record must belong to the given pipeline.
        queryObj.put(queryTableType,"REDSHIFT");
        queryObj.put(PipelineTableEntity.PIPELINE_ID_KEY,new ObjectId(pipelineId));
        LOGGER.info("query Object :{}",queryObj);
       // The query is logged at info level on every Redshift lookup.
       return findOne(queryObj);
    }

    /**
     * Two-stage lookup: it first matches target_schema_name/target_table_name; only when that
     * finds nothing does it retry with hive_schema_name/hive_table_name. For example, a record
     * holding only hive names "s"/"t" is found by the second query.
     */
    private DBObject getExistingTableObject(String schema, String tableName) {
        DBObject queryObj = new BasicDBObject();
        queryObj.put(PipelineTableEntity.PIPELINE_PARENT_ENTITY_TYPE_KEY, PipelineTableEntity.ENTITY_TYPE_DEFAULT);
        queryObj.put(PipelineTableEntity.TABLE_TYPE_KEY, PipelineTableEntity.TABLE_TYPE_DEFAULT);
        String querySchemaKey = String.format("%s.%s", PipelineTableEntity.TABLE_CONFIGURATION_KEY, "target_schema_name");
        String queryTableKey = String.format("%s.%s", PipelineTableEntity.TABLE_CONFIGURATION_KEY, "target_table_name");
        queryObj.put(querySchemaKey, schema);
        queryObj.put(queryTableKey, tableName);
        DBObject dbObject = findOne(queryObj);
        if (dbObject == null) {
            LOGGER.debug("Table not found table with query object {}", queryObj);
            // A fresh query object is built so the target_* conditions are not carried over;
            // keeping them would require both name pairs to match at once.
            queryObj = new BasicDBObject();
            queryObj.put(PipelineTableEntity.PIPELINE_PARENT_ENTITY_TYPE_KEY, PipelineTableEntity.ENTITY_TYPE_DEFAULT);
            queryObj.put(PipelineTableEntity.TABLE_TYPE_KEY, PipelineTableEntity.TABLE_TYPE_DEFAULT);
            querySchemaKey = String.format("%s.%s", PipelineTableEntity.TABLE_CONFIGURATION_KEY, "hive_schema_name");
            queryTableKey = String.format("%s.%s", PipelineTableEntity.TABLE_CONFIGURATION_KEY, "hive_table_name");
            queryObj.put(querySchemaKey, schema);
            queryObj.put(queryTableKey, tableName);
            LOGGER.debug("Trying to find the table with query {}" + queryObj);
            dbObject = findOne(queryObj);
        }
        return dbObject;
    }

    /**
     * Returns -1 both when no record exists and when the record has no rowCount field, so callers
     * cannot tell those cases apart. The value goes through String so an Integer or Long stored
     * value both parse; a non-numeric value throws NumberFormatException.
     */
    public long getExistingTableCount(PipelineTableEntity table) {
        DBObject existingTableObj = getExistingTableObject(table);
        if (existingTableObj == null) {
            return -1L;
        }
        if (existingTableObj.containsField("rowCount")) {
            LOGGER.debug("Found old row count entry");
            return Long.valueOf(String.valueOf(existingTableObj.get("rowCount")));
        }
        return -1L;
    }

    /**
     * Passes whatever the two-stage lookup returns straight to the mapper, including null when
     * nothing matched.
     */
    public PipelineTableEntity getOne(String schemaName, String tableName){
        DBObject existingTableObject = getExistingTableObject(schemaName,tableName);
        return getMapper().parse(existingTableObject);
    }

    /**
     * Uses the configuration-subtype dispatch to locate the record before parsing it.
     */
    public PipelineTableEntity getOne(PipelineTableEntity pipelineTableEntity){
        DBObject  existingTableObject = getExistingTableObject(pipelineTableEntity);
        return getMapper().parse(existingTableObject);
    }

    @Override
    public void remove(PipelineTableEntity table) {
        BasicDBObject query = new BasicDBObject();
        query.put(PipelineTableEntity.ID_KEY, new ObjectId(table.getId()));
        remove(query);
    }


    @Override
    public PipelineTableEntity getOne(String Id) {
        BasicDBObject query = new BasicDBObject();
        query.put(PipelineTableEntity.ID_KEY, new ObjectId(Id));
        DBObject dbObject = findOne(query);
        return getMapper().parse(dbObject);
    }



    public List<PipelineTableEntity> get(JSONObject queryObject) {
        // The inherited getQueryObject turns the JSON object into the Mongo filter; every matching
        // document is parsed into its own entity.
        List<DBObject> dbObjects = find(getQueryObject(queryObject));
        List<PipelineTableEntity> tableEntities = Lists.newArrayList();
        dbObjects.forEach(dbObject -> {
            final MongoMetaDBMapper<PipelineTableEntity> mapper = getMapper();
            tableEntities.add(mapper.parse(dbObject));
        });
        return tableEntities;
    }

    @Override
    public String save(PipelineTableEntity dto){
        try {
            return saveTable(dto);
        } catch(Exception e){
            Throwables.propagate(e);
        }
        return null;
    }

    /**
     * Reads the stored document by id, sets only its export_configuration field and writes the
     * whole document back. Other fields of the passed entity are ignored. If no document has that
     * id, findOne returns null and the resulting NullPointerException reaches the caller wrapped
     * in a RuntimeException.
     */
    public String saveTable(PipelineTableEntity tableEntity,Object exportConfig) {
        try {
            BasicDBObject query = new BasicDBObject();
            query.put(PipelineTableEntity.ID_KEY, new ObjectId(tableEntity.getId()));
            DBObject dbObject = findOne(query);
            dbObject.put("export_configuration", exportConfig);
            update(dbObject, query);
            // Returns the caller's id unchanged, not a value read from the database.
            return tableEntity.getId();
        } catch(Exception e){
            throw new RuntimeException(e);
        }
    }

    @Override
    public MongoMetaDBMapper<PipelineTableEntity> getMapper() {
        return new TableEntityMapper();
    }

}
