package io.milerix.metadata.repo.impl.mongo.impl.collections.pipeline_audit_logs;

import com.mongodb.BasicDBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.pipeline_audit_logs.PipelineAuditLogDAO;
import io.milerix.metadata.api.dto.DTO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.pipeline_audit_logs.PipelineAuditLog;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;

import java.util.List;

import org.json.simple.JSONObject;

/**
 * DAO for pipeline audit logs. The only method that touches the store is remove(String); the
 * others return null or do nothing.
 */
@MetaAPI(collectionName = MetaDataTableName.PIPELINE_AUDIT_LOGS)
public class PipelineAuditLogDAOImpl extends MongoObject implements PipelineAuditLogDAO<PipelineAuditLog> {
    public PipelineAuditLogDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    @Override
    public PipelineAuditLog getOne(String Id) {
        return null;
    }

    public List<PipelineAuditLog> get(JSONObject queryObject) {
        return null;
    }

    @Override
    public String save(PipelineAuditLog dto) {
        return null;
    }

    @Override
    public void remove(PipelineAuditLog dto) {

    }

    /**
     * Deletes every audit log entry for the pipeline. pipeline_id is matched as a plain string,
     * not an ObjectId, so no hex check is made.
     */
    public void remove(String pipelineId) {
        BasicDBObject query = new BasicDBObject();
        query.put("pipeline_id", pipelineId);
        this.remove(query);
    }

    @Override
    public <T extends DTO> MongoMetaDBMapper<T> getMapper() {
        return null;
    }
}
