package io.milerix.metadata.repo.impl.mongo.impl.collections.entity_configs;

import com.mongodb.BasicDBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.entity_configs.EntityConfigsDAO;
import io.milerix.metadata.api.dto.DTO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.entity_configs.EntityConfigs;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;

import java.util.List;

import org.json.simple.JSONObject;

/**
 * DAO for the ENTITY_CONFIGS collection. Its documents are removed by the entityId field.
 */
@MetaAPI(collectionName = MetaDataTableName.ENTITY_CONFIGS)
public class EntityConfigsDAOImpl extends MongoObject implements EntityConfigsDAO<EntityConfigs> {

    public EntityConfigsDAOImpl(MetaDataService metaDataService) { super(metaDataService); }

    @Override
    public EntityConfigs getOne(String Id) {
        return null;
    }

    public List<EntityConfigs> get(JSONObject queryObject) {
        return null;
    }

    @Override
    public String save(EntityConfigs dto) {
        return null;
    }

    @Override
    public void remove(EntityConfigs dto) {

    }

    /**
     * This matches entityId as the raw string rather than an ObjectId. Only documents that store
     * entityId as a string match. No format check is made on entityId.
     */
    public void remove(String entityId) {

        BasicDBObject query = new BasicDBObject();
        query.put("entityId", entityId);
        super.remove(query);
    }

    @Override
    public <T extends DTO> MongoMetaDBMapper<T> getMapper() {
        return null;
    }
}
