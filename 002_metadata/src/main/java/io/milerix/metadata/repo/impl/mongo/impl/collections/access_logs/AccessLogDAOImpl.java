package io.milerix.metadata.repo.impl.mongo.impl.collections.access_logs;

import com.mongodb.BasicDBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.access_logs.AccessLogDAO;
import io.milerix.metadata.api.dto.DTO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.access_logs.AccessLog;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;

import java.util.List;

import org.json.simple.JSONObject;

/**
 * The annotation picks the collection for every inherited call, lowercased to "access_logs".
 */
@MetaAPI(collectionName = MetaDataTableName.ACCESS_LOGS)
public class AccessLogDAOImpl<Access> extends MongoObject implements AccessLogDAO<AccessLog> {

    public AccessLogDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    @Override
    public AccessLog getOne(String Id) {
        return null;
    }

    public List<AccessLog> get(JSONObject queryObject) {
        return null;
    }

    @Override
    public String save(AccessLog dto) {
        return null;
    }

    @Override
    public void remove(AccessLog dto) {

    }

    /**
     * Deletes every document whose pipelineId matches. The id is stored as a plain string, and
     * MongoDB only matches a string value against string fields, not ObjectId ones.
     */
    public void remove(String entityId) {
        BasicDBObject query = new BasicDBObject();
        query.put("pipelineId", entityId);
        remove(query);
    }

    @Override
    public <T extends DTO> MongoMetaDBMapper<T> getMapper() {
        return null;
    }

}
