/*
 * Stores, reads and deletes PipelineAuditLog records, converting between them and stored documents
 * with PipelineAuditLogMapper on each read and write. Reads take either an _id hex string or a
 * JSON filter passed through the inherited getQueryObject. Writes return whatever the inherited
 * insert returns.
 */
package io.milerix.metadata.repo.impl.mongo.impl.collections.pipeline_audit_logs;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.pipeline_audit_logs.PipelineAuditLogDAO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.pipeline_audit_logs.PipelineAuditLog;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.pipeline_audit_logs.PipelineAuditLogMapper;

import java.util.List;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;

/**
 * DAO for pipeline audit logs. Lookups go by _id; removes go by pipeline_id.
 */
@MetaAPI(collectionName = MetaDataTableName.PIPELINE_AUDIT_LOGS)
public class PipelineAuditLogDAOImpl extends MongoObject implements PipelineAuditLogDAO<PipelineAuditLog> {
    public PipelineAuditLogDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    @Override
    public PipelineAuditLog getOne(String Id) {
        BasicDBObject query = new BasicDBObject();
        // Id must be a valid ObjectId hex string; the constructor throws on anything else, before
        // the store is queried.
        query.put("_id", new ObjectId(Id));
        return getMapper().parse(findOne(query));
    }

    public List<PipelineAuditLog> get(JSONObject queryObject) {
        List<PipelineAuditLog> pipelineAuditLogs = Lists.newArrayList();
        // getMapper is called once per document and builds a new mapper each time; no match gives
        // an empty list.
        find(getQueryObject(queryObject)).forEach(dbObject -> pipelineAuditLogs.add(getMapper().parse(dbObject)));
        return pipelineAuditLogs;
    }

    @Override
    public String save(PipelineAuditLog dto) {
        return insert(getMapper().map(dto));
    }

    /**
     * PipelineAuditLog holds no id, so this removes every document with the dto's pipelineId, as
     * remove(String) does.
     */
    @Override
    public void remove(PipelineAuditLog dto) {
        remove(dto.getPipelineId());
    }

    public void remove(String pipelineId) {
        BasicDBObject query = new BasicDBObject();
        // pipeline_id is matched as a plain string, not an ObjectId, so the value must equal the
        // stored string exactly; every matching document is removed.
        query.put("pipeline_id", pipelineId);
        // The BasicDBObject argument selects the inherited remove overload rather than recursing
        // into remove(String).
        this.remove(query);
    }

    @Override
    public MongoMetaDBMapper<PipelineAuditLog> getMapper() {
        return new PipelineAuditLogMapper();
    }
}
