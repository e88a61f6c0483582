/*
 * Stores and reads access log documents in the collection named by ACCESS_LOGS, converting through
 * a new AccessLogMapper each time. Reads look up by _id or by a JSON query, and deletes match on
 * the pipelineId field.
 */
package io.milerix.metadata.repo.impl.mongo.impl.collections.access_logs;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.access_logs.AccessLogDAO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.access_logs.AccessLog;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.access_logs.AccessLogMapper;

import java.util.List;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;

@MetaAPI(collectionName = MetaDataTableName.ACCESS_LOGS)
public class AccessLogDAOImpl<Access> extends MongoObject implements AccessLogDAO<AccessLog> {

    public AccessLogDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    @Override
    public AccessLog getOne(String Id) {
        // The id string must be a valid 24-hex ObjectId, or the ObjectId constructor throws before
        // any query runs.
        BasicDBObject query = new BasicDBObject();
        query.put("_id", new ObjectId(Id));
        return getMapper().parse(findOne(query));
    }

    public List<AccessLog> get(JSONObject queryObject) {
        List<AccessLog> accessLogs = Lists.newArrayList();
        // getMapper() builds a new mapper for each returned document, and an empty result gives an
        // empty list.
        find(getQueryObject(queryObject)).forEach(dbObject -> accessLogs.add(getMapper().parse(dbObject)));
        return accessLogs;
    }

    @Override
    public String save(AccessLog dto) {
        return insert(getMapper().map(dto));
    }

    /**
     * AccessLog holds no id, so this removes every document with the dto's pipelineId, as
     * remove(String) does.
     */
    @Override
    public void remove(AccessLog dto) {
        remove(dto.getPipelineId());
    }

    public void remove(String entityId) {
        BasicDBObject query = new BasicDBObject();
        query.put("pipelineId", entityId);
        // A BasicDBObject matches neither local overload, so this call goes to the inherited
        // remove(DBObject). It deletes every document whose pipelineId equals entityId.
        remove(query);
    }

    @Override
    public MongoMetaDBMapper<AccessLog> getMapper() {
        return new AccessLogMapper<>();
    }

}
