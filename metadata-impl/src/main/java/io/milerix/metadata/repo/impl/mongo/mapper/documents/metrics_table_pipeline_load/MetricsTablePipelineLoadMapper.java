/*
 * Maps a MetricsTablePipelineLoad to and from a Mongo document; map writes only the pipeline id,
 * under "pipeline_id", and parse restores only that one value from the same key.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.metrics_table_pipeline_load;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.metrics_table_pipeline_load.MetricsTablePipelineLoad;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

public class MetricsTablePipelineLoadMapper extends BaseMapper implements MongoMetaDBMapper<MetricsTablePipelineLoad> {

    @Override
    public DBObject map(MetricsTablePipelineLoad dto) {
        BasicDBObject basicDBObject = new BasicDBObject();
        putIfNotNull(basicDBObject, "pipeline_id", dto.getPipelineId());
        return basicDBObject;
    }

    @Override
    public MetricsTablePipelineLoad parse(DBObject dbObject) {
        MetricsTablePipelineLoad metricsTablePipelineLoad = new MetricsTablePipelineLoad();
        // parse has no null check, and the cast throws ClassCastException unless the argument is a
        // BasicDBObject.
        BasicDBObject basicDBObject = (BasicDBObject)dbObject;
        metricsTablePipelineLoad.setPipelineId(getObjectValue(basicDBObject, "pipeline_id", String.class));
        return metricsTablePipelineLoad;
    }
}
