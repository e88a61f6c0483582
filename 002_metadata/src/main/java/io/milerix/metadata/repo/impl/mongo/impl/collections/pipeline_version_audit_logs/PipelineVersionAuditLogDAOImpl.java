package io.milerix.metadata.repo.impl.mongo.impl.collections.pipeline_version_audit_logs;

import com.mongodb.BasicDBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.pipeline_version_audit_logs.PipelineVersionAuditLogDAO;
import io.milerix.metadata.api.dto.DTO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.pipeline_version_audit_logs.PipelineVersionAuditLog;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;

import java.util.List;

import org.json.simple.JSONObject;

/**
 * DAO for pipeline version audit logs. Only remove(String) reaches the store; the other methods
 * return null or do nothing.
 */
@MetaAPI(collectionName = MetaDataTableName.PIPELINE_VERSION_AUDIT_LOGS)
public class PipelineVersionAuditLogDAOImpl extends MongoObject implements PipelineVersionAuditLogDAO<PipelineVersionAuditLog> {

    public PipelineVersionAuditLogDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    @Override
    public PipelineVersionAuditLog getOne(String Id) {
        return null;
    }

    public List<PipelineVersionAuditLog> get(JSONObject queryObject) {
        return null;
    }

    @Override
    public String save(PipelineVersionAuditLog dto) {
        return null;
    }

    @Override
    public void remove(PipelineVersionAuditLog dto) {

    }

    /**
     * Deletes all version audit entries for one pipeline, matching pipeline_id as a plain string.
     * Several documents may be removed at once.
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
