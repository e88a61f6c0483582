/*
 * Converts an analytics model entity to and from its document. Scalar properties go under
 * snake_case keys, the pipeline reference is stored as an ObjectId, and the feature columns become
 * an array of subdocuments holding a name and a prediction flag. parse undoes map: ObjectId fields
 * come back as hex strings through getObjectValue, and the column array is rebuilt into
 * FeatureProperties in stored order.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.analytics;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.analytics_model.AnalyticsModelEntity;
import io.milerix.metadata.impl.dto.analytics_model.feature.FeatureProperties;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

import java.util.List;

import org.bson.types.ObjectId;

public class AnalyticsModelMapper extends BaseMapper implements MongoMetaDBMapper<AnalyticsModelEntity> {

    @Override
    public DBObject map(AnalyticsModelEntity dto) {
        BasicDBObject dbObject = new BasicDBObject();

        // Every field is written even when null, so the document keeps a key holding null rather
        // than omitting it.
        dbObject.put("analytics_model_name", dto.getAnalyticsModelName());
        dbObject.put("analytics_model_type", dto.getAnalyticsModelType());
        dbObject.put("analytics_model_hdfs_base_path", dto.getAnalyticsModelPath());
        dbObject.put("analytics_model_node_id", dto.getAnalyticsModelNodeId());
        // The pipeline id must be a valid 24-character hex string, or the ObjectId constructor
        // throws IllegalArgumentException.
        dbObject.put("pipeline_id", new ObjectId(dto.getPipelineId()));
        dbObject.put("ml_engine", dto.getMLEngineType());

        List<DBObject> columnDBObjects = Lists.newArrayList();
        List<FeatureProperties> analyticsModelColumns = dto.getAnalyticsModelColumns();
        // The column list must be non-null; an empty list is stored as an empty array.
        analyticsModelColumns.forEach(analyticsModelColumn -> {
            BasicDBObject columnDBObject = new BasicDBObject();
            columnDBObject.put("name", analyticsModelColumn.getColumnName());
            columnDBObject.put("was_prediction_column", analyticsModelColumn.isPredictionColumn());
            columnDBObjects.add(columnDBObject);
        });
        dbObject.put("columns", columnDBObjects);

        return dbObject;
    }

    @Override
    public AnalyticsModelEntity parse(DBObject dbObj) {
        BasicDBObject dbObject = (BasicDBObject)dbObj;

        AnalyticsModelEntity analyticsModelEntity = new AnalyticsModelEntity();

        // The _id field holds an ObjectId, which getObjectValue turns into its hex string.
        analyticsModelEntity.setId(getObjectValue(dbObject, "_id",  String.class));
        analyticsModelEntity.setAnalyticsModelName(getObjectValue(dbObject, "analytics_model_name",  String.class));
        analyticsModelEntity.setAnalyticsModelType(getObjectValue(dbObject, "analytics_model_type",  String.class));
        analyticsModelEntity.setAnalyticsModelNodeId(getObjectValue(dbObject, "analytics_model_node_id",  String.class));
        analyticsModelEntity.setAnalyticsModelPath(getObjectValue(dbObject, "analytics_model_hdfs_base_path",  String.class));
        analyticsModelEntity.setPipelineId(getObjectValue(dbObject, "pipeline_id",  String.class));
        analyticsModelEntity.setMLEngineType(getObjectValue(dbObject, "ml_engine",  String.class));

        List<FeatureProperties> featureProperties = Lists.newArrayList();
        // An absent columns key falls back to an empty list, giving the entity an empty column
        // list.
        List<BasicDBObject> columnDBObjects = (List<BasicDBObject>) dbObject.getOrDefault("columns", Lists.newArrayList());
        columnDBObjects.forEach(columnDBObject -> {
            FeatureProperties column = new FeatureProperties();
            column.setColumnName(getObjectValue(columnDBObject, "name", String.class));
            // getObjectValue yields null for a missing was_prediction_column key, and reads a
            // stored string such as TRUE as true.
            column.setPredictionColumn(getObjectValue(columnDBObject, "was_prediction_column", Boolean.class));
            featureProperties.add(column);
        });
        analyticsModelEntity.setAnalyticsModelColumns(featureProperties);
        return analyticsModelEntity;
    }
}
