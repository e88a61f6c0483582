/*
 * Keeps records linking metrics tables to pipeline loads, converting them with
 * MetricsTablePipelineLoadMapper and the inherited MongoObject helpers. getOne reads one document
 * by _id, and get runs a caller-supplied JSON filter through getQueryObject and find. save maps
 * the dto, then inserts it. Both remove methods end in a delete keyed on the pipeline_id field, so
 * a deletion covers all records of a pipeline rather than a single record.
 */
package io.milerix.metadata.repo.impl.mongo.impl.collections.metrics_table_pipeline_load;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.metrics_table_pipeline_load.MetricsTablePipelineLoadDAO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.metrics_table_pipeline_load.MetricsTablePipelineLoad;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.metrics_table_pipeline_load.MetricsTablePipelineLoadMapper;

import java.util.List;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;

@MetaAPI(collectionName = MetaDataTableName.METRICS_TABLE_PIPELINE_LOAD)
public class MetricsTablePipelineLoadDAOImpl extends MongoObject implements MetricsTablePipelineLoadDAO<MetricsTablePipelineLoad> {

    public MetricsTablePipelineLoadDAOImpl(MetaDataService metaDataService) { super(metaDataService); }

    @Override
    public MetricsTablePipelineLoad getOne(String Id) {
        BasicDBObject query = new BasicDBObject();
        // A string that is not valid hexadecimal ObjectId text makes the constructor throw
        // IllegalArgumentException before findOne runs.
        query.put("_id", new ObjectId(Id));
        return getMapper().parse(findOne(query));
    }

    public List<MetricsTablePipelineLoad> get(JSONObject queryObject) {
        List<MetricsTablePipelineLoad> metricsTablePipelineLoads = Lists.newArrayList();
        // getMapper is called once per document here, creating a new mapper each time.
        find(getQueryObject(queryObject)).forEach(dbObject -> metricsTablePipelineLoads.add(getMapper().parse(dbObject)));
        return metricsTablePipelineLoads;
    }

    @Override
    public String save(MetricsTablePipelineLoad dto) {
        return insert(getMapper().map(dto));
    }

    /**
     * MetricsTablePipelineLoad holds no id, so this removes every document with the dto's pipelineId, as
     * remove(String) does.
     */
    @Override
    public void remove(MetricsTablePipelineLoad dto) {
        remove(dto.getPipelineId());
    }

    public void remove(String pipelineId) {

        BasicDBObject query = new BasicDBObject();
        // The dto exposes pipelineId, but the document key is pipeline_id, and it is matched as a
        // plain string rather than an ObjectId.
        query.put("pipeline_id", pipelineId);
        super.remove(query);
    }

    @Override
    public MongoMetaDBMapper<MetricsTablePipelineLoad> getMapper() {
        return new MetricsTablePipelineLoadMapper();
    }
}
