package io.milerix.metadata.repo.impl.mongo.impl.collections.metrics_table_pipeline_load;

import com.mongodb.BasicDBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.metrics_table_pipeline_load.MetricsTablePipelineLoadDAO;
import io.milerix.metadata.api.dto.DTO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.metrics_table_pipeline_load.MetricsTablePipelineLoad;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;

import java.util.List;

import org.json.simple.JSONObject;

/**
 * DAO for METRICS_TABLE_PIPELINE_LOAD. Its documents are removed by pipeline id.
 */
@MetaAPI(collectionName = MetaDataTableName.METRICS_TABLE_PIPELINE_LOAD)
public class MetricsTablePipelineLoadDAOImpl extends MongoObject implements MetricsTablePipelineLoadDAO<MetricsTablePipelineLoad> {

    public MetricsTablePipelineLoadDAOImpl(MetaDataService metaDataService) { super(metaDataService); }

    @Override
    public MetricsTablePipelineLoad getOne(String Id) {
        return null;
    }

    public List<MetricsTablePipelineLoad> get(JSONObject queryObject) {
        return null;
    }

    @Override
    public String save(MetricsTablePipelineLoad dto) {
        return null;
    }

    @Override
    public void remove(MetricsTablePipelineLoad dto) {

    }

    /**
     * This matches pipeline_id as the raw string, not an ObjectId. Only documents storing the id
     * as a string are removed. No format check is made on pipelineId.
     */
    public void remove(String pipelineId) {

        BasicDBObject query = new BasicDBObject();
        query.put("pipeline_id", pipelineId);
        super.remove(query);
    }

    @Override
    public <T extends DTO> MongoMetaDBMapper<T> getMapper() {
        return null;
    }
}
