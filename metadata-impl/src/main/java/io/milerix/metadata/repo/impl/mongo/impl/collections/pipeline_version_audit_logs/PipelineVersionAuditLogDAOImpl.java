/*
 * Manages PipelineVersionAuditLog records in the collection named by the class annotation. save
 * inserts a mapped document, getOne and get parse documents back, and both remove methods delete
 * by pipeline. PipelineVersionAuditLogMapper does every conversion, with a new instance created on
 * each getMapper call, while the inherited MongoObject methods run the queries.
 */
package io.milerix.metadata.repo.impl.mongo.impl.collections.pipeline_version_audit_logs;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.pipeline_version_audit_logs.PipelineVersionAuditLogDAO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.pipeline_version_audit_logs.PipelineVersionAuditLog;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.pipeline_version_audit_logs.PipelineVersionAuditLogMapper;

import java.util.List;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;

/**
 * DAO for pipeline version audit logs. Lookups go by _id; removes go by pipeline_id.
 */
@MetaAPI(collectionName = MetaDataTableName.PIPELINE_VERSION_AUDIT_LOGS)
public class PipelineVersionAuditLogDAOImpl extends MongoObject implements PipelineVersionAuditLogDAO<PipelineVersionAuditLog> {

    public PipelineVersionAuditLogDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    @Override
    public PipelineVersionAuditLog getOne(String Id) {
        BasicDBObject query = new BasicDBObject();
        // A non-hex Id fails in the ObjectId constructor, so a bad id surfaces as an exception,
        // not as a missing record.
        query.put("_id", new ObjectId(Id));
        return getMapper().parse(findOne(query));
    }

    public List<PipelineVersionAuditLog> get(JSONObject queryObject) {
        List<PipelineVersionAuditLog> pipelineVersionAuditLogs = Lists.newArrayList();
        // An empty filter result leaves the list empty rather than null.
        find(getQueryObject(queryObject)).forEach(dbObject -> pipelineVersionAuditLogs.add(getMapper().parse(dbObject)));
        return pipelineVersionAuditLogs;
    }

    @Override
    public String save(PipelineVersionAuditLog dto) {
        return insert(getMapper().map(dto));
    }

    /**
     * PipelineVersionAuditLog holds no id, so this removes every document with the dto's pipelineId, as
     * remove(String) does.
     */
    @Override
    public void remove(PipelineVersionAuditLog dto) {
        // Deleting one version audit log this way also deletes every other log of the same
        // pipeline.
        remove(dto.getPipelineId());
    }

    public void remove(String pipelineId) {
        BasicDBObject query = new BasicDBObject();
        query.put("pipeline_id", pipelineId);
        // Passing a BasicDBObject picks the inherited remove, not remove(String), so there is no
        // recursion; the pipeline id is matched as a string.
        this.remove(query);
    }

    @Override
    public MongoMetaDBMapper<PipelineVersionAuditLog> getMapper() {
        return new PipelineVersionAuditLogMapper();
    }
}
