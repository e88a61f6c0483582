/*
 * Converts a pipeline table entity to and from its MongoDB document. On write, map fills the
 * scalar fields and delegates the columns, configuration and cache properties to ColumnsMapper,
 * ConfigurationMapper and CachePropertiesMapper. On read, parse uses the same mappers to rebuild
 * the columns and configuration. Pipeline-specific fields are read back only when the document
 * stores a parent entity type. Key names come from the constants on PipelineTableEntity, so map
 * and parse stay aligned only while both use the same constant for a field.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.tables;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.tables.PipelineTableEntity;
import io.milerix.metadata.impl.dto.tables.columns.ColumnProperties;
import io.milerix.metadata.impl.dto.tables.configuration.Configuration;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.tables.columns.ColumnsMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.tables.configurations.CachePropertiesMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.tables.configurations.ConfigurationMapper;

import java.util.Date;
import java.util.List;

import org.bson.types.ObjectId;

public class TableEntityMapper extends BaseMapper implements MongoMetaDBMapper<PipelineTableEntity> {

    /**
     * Builds a ColumnsMapper around the entity's column list and streams it with no null check, so
     * map needs getColumns() to be non-null.
     */
    private List<DBObject> getColumns(PipelineTableEntity table) {
        ColumnsMapper columnsMapper = new ColumnsMapper(table.getColumns());
        return columnsMapper.getDbObjectsForColumns();
    }

    /**
     * Returns null when the entity has no configuration. map still puts that null under the
     * configuration key, so the document holds the key with a null value.
     */
    private DBObject getConfiguration(PipelineTableEntity table) {
        if (table.getConfiguration() == null) return null;
        ConfigurationMapper configurationMapper = new ConfigurationMapper(table.getConfiguration());
        return configurationMapper.getDbObject();
    }

    /**
     * Follows the same rule as getConfiguration: a missing cache-properties object becomes a
     * stored null.
     */
    private DBObject getCacheProperties(PipelineTableEntity table) {
        if (table.getCacheProperties() == null) return null;
        CachePropertiesMapper cachePropertiesMapper = new CachePropertiesMapper(table.getCacheProperties());
        return cachePropertiesMapper.getDbObject();
    }


    @Override
    public DBObject map(PipelineTableEntity table) {
        // Plain put is used here, so null fields are written as explicit nulls. Only pipelineId
        // and rowCount are left out when they are null.
        BasicDBObject dbObject = new BasicDBObject();
        dbObject.put(PipelineTableEntity.TABLE_NAME_KEY, table.getTable());
        dbObject.put(PipelineTableEntity.TABLE_TYPE_KEY, table.getType());
        dbObject.put(PipelineTableEntity.PIPELINE_PARENT_ENTITY_TYPE_KEY, table.getParentEntityType());

        if (table.getPipelineId() != null) {
           // The pipeline id is stored as an ObjectId, so the string must be a valid ObjectId hex
           // form, or the constructor throws IllegalArgumentException.
           dbObject.put(PipelineTableEntity.PIPELINE_ID_KEY, new ObjectId(table.getPipelineId()));
        }
        dbObject.put(PipelineTableEntity.PIPELINE_TARGET_NODE_ID_KEY, table.getTargetNodeId());
        dbObject.put(PipelineTableEntity.PIPELINE_BATCH_ENGINE_KEY , table.getBatchEngine());
        dbObject.put(PipelineTableEntity.PIPELINE_SCD_TYPE_KEY, table.getScdType());
        dbObject.put(PipelineTableEntity.TABLE_TARGET_PATH_KEY, table.getHdfsPath());
        dbObject.put(PipelineTableEntity.PIPELINE_CURRENT_SUB_DIR_KEY, table.getCurrentDataSubdir());
        dbObject.put(PipelineTableEntity.TABLE_LAST_MERGED_WATERMARK_KEY, table.getLastMergedWatermark());
        dbObject.put(PipelineTableEntity.TABLE_LAST_MERGED_TIMESTAMP_KEY, table.getLastMergedTimestamp());
        dbObject.put(PipelineTableEntity.TABLE_COLUMNS_KEY, getColumns(table));
        dbObject.put(PipelineTableEntity.TABLE_CONFIGURATION_KEY, getConfiguration(table));
        dbObject.put(PipelineTableEntity.TABLE_CACHE_PROPERTIES_KEY, getCacheProperties(table));

        dbObject.put(PipelineTableEntity.PIPELINE_TABLE_STATE, table.getState());
        dbObject.put(PipelineTableEntity.PIPELINE_TABLE_STATE_MODIFIED_BY, table.getStateModifiedBy());
        // The creation time is the current time on every map call, not a value taken from the
        // entity, so mapping an existing table again stamps it with a new time.
        dbObject.put(PipelineTableEntity.PIPELINE_TABLE_CREATED_AT, new Date());
        dbObject.put(PipelineTableEntity.PIPELINE_TABLE_CREATED_BY, table.getCreatedBy());
        if (table.getRowCount()!=null) {
            dbObject.put("rowCount", table.getRowCount());
        }
        return dbObject;
    }

    @Override
    public PipelineTableEntity parse(DBObject dbObj) {
        // Null input gives null. map has no matching check and would fail on a null entity.
        if (dbObj == null) return null;
        BasicDBObject dbObject = (BasicDBObject) dbObj;
        PipelineTableEntity pipelineTableEntity = new PipelineTableEntity();
        pipelineTableEntity.setId(getObjectValue(dbObject, PipelineTableEntity.ID_KEY, String.class));
        pipelineTableEntity.setType(getObjectValue(dbObject, PipelineTableEntity.TABLE_TYPE_KEY, String.class));
        // The source must be set before the configuration is parsed, because ConfigurationMapper
        // receives getSource() as its second argument.
        pipelineTableEntity.setSource(getObjectValue(dbObject, PipelineTableEntity.TABLE_SOURCE_KEY, String.class));
        pipelineTableEntity.setHdfsPath(getObjectValue(dbObject, PipelineTableEntity.TABLE_TARGET_PATH_KEY, String.class));
        pipelineTableEntity.setParentEntityType(getObjectValue(dbObject, PipelineTableEntity.PIPELINE_PARENT_ENTITY_TYPE_KEY, String.class));
        pipelineTableEntity.setTable(getObjectValue(dbObject, PipelineTableEntity.TABLE_NAME_KEY, String.class));
        pipelineTableEntity.setLastMergedWatermark(getObjectValue(dbObject, PipelineTableEntity.TABLE_LAST_MERGED_WATERMARK_KEY, String.class));
        pipelineTableEntity.setLastMergedTimestamp(getObjectValue(dbObject, PipelineTableEntity.TABLE_LAST_MERGED_TIMESTAMP_KEY, String.class));
        pipelineTableEntity.setLastIngestedCdcWatermark(getObjectValue(dbObject, PipelineTableEntity.TABLE_LAST_INGESTED_CDC_WATERMARK_KEY, String.class));

        // A missing configuration key yields null, which is passed on to ConfigurationMapper. When
        // a value is present, the cast requires it to be a BasicDBObject.
        BasicDBObject tableConfigDBObject = (BasicDBObject) dbObject.getOrDefault(PipelineTableEntity.TABLE_CONFIGURATION_KEY, null);
        ConfigurationMapper configurationMapper = new ConfigurationMapper();
        Configuration configuration = configurationMapper.getConfiguration(tableConfigDBObject, pipelineTableEntity.getSource());
        pipelineTableEntity.setConfiguration(configuration);

        pipelineTableEntity.setState(getObjectValue(dbObject, PipelineTableEntity.PIPELINE_TABLE_STATE, String.class));

        // An absent key defaults to an empty list, while a key stored with a null value returns
        // null, which the check below handles. Either way the entity ends up with a non-null list,
        // and every element must be a BasicDBObject.
        List<BasicDBObject> tableColumnsDBObjects = (List<BasicDBObject>) dbObject.getOrDefault(PipelineTableEntity.TABLE_COLUMNS_KEY, Lists.newArrayList());
        List<ColumnProperties> tableColumns = Lists.newArrayList();
        if (tableColumnsDBObjects != null) {
            for (BasicDBObject tableColumnsDBObject : tableColumnsDBObjects) {
                // A new no-argument mapper for each element is enough, because getColumn works
                // only from its argument and never touches the stored list.
                ColumnsMapper columnsMapper = new ColumnsMapper();
                ColumnProperties column = columnsMapper.getColumn(tableColumnsDBObject);
                tableColumns.add(column);
            }
        }
        pipelineTableEntity.setColumns(tableColumns);

        // When no parent entity type is stored, parse leaves pipeline id, row count, SCD type,
        // target node, current subdirectory and batch engine unset.
        if (pipelineTableEntity.getParentEntityType() != null) {
            pipelineTableEntity.setPipelineId(getObjectValue(dbObject, PipelineTableEntity.PIPELINE_ID_KEY, String.class));
            pipelineTableEntity.setRowCount(getObjectValue(dbObject, PipelineTableEntity.TABLE_ROW_COUNT_KEY, Long.class));
            pipelineTableEntity.setScdType(getObjectValue(dbObject, PipelineTableEntity.PIPELINE_SCD_TYPE_KEY, String.class));
            pipelineTableEntity.setTargetNodeId(getObjectValue(dbObject, PipelineTableEntity.PIPELINE_TARGET_NODE_ID_KEY, String.class));
            pipelineTableEntity.setCurrentDataSubdir(getObjectValue(dbObject, PipelineTableEntity.PIPELINE_CURRENT_SUB_DIR_KEY, String.class));
            pipelineTableEntity.setBatchEngine(getObjectValue(dbObject, PipelineTableEntity.PIPELINE_BATCH_ENGINE_KEY, String.class));
        }
        return pipelineTableEntity;
    }
}
