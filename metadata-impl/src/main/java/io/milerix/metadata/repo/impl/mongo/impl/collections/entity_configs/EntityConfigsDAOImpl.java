/*
 * Reads, inserts and deletes entity configuration documents in the collection named by the MetaAPI
 * annotation, using the query helpers inherited from MongoObject. Each read builds a BasicDBObject
 * filter and runs it through findOne or find. Every returned document is then converted by a
 * freshly built EntityConfigsMapper. Save goes the other way, mapping the dto before insert.
 * Deletion is keyed on entityId rather than on _id.
 */
package io.milerix.metadata.repo.impl.mongo.impl.collections.entity_configs;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.entity_configs.EntityConfigsDAO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.entity_configs.EntityConfigs;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.entity_configs.EntityConfigsMapper;

import java.util.List;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;

@MetaAPI(collectionName = MetaDataTableName.ENTITY_CONFIGS)
public class EntityConfigsDAOImpl extends MongoObject implements EntityConfigsDAO<EntityConfigs> {

    public EntityConfigsDAOImpl(MetaDataService metaDataService) { super(metaDataService); }

    @Override
    public EntityConfigs getOne(String Id) {
        BasicDBObject query = new BasicDBObject();
        // ObjectId(String) throws IllegalArgumentException for text that is not a valid
        // hexadecimal object id, so a malformed Id fails before any query runs.
        query.put("_id", new ObjectId(Id));
        return getMapper().parse(findOne(query));
    }

    public List<EntityConfigs> get(JSONObject queryObject) {
        List<EntityConfigs> entityConfigsList = Lists.newArrayList();
        // getMapper builds a new mapper on every call, so one mapper is created per returned
        // document.
        find(getQueryObject(queryObject)).forEach(dbObject -> entityConfigsList.add(getMapper().parse(dbObject)));
        return entityConfigsList;
    }

    @Override
    public String save(EntityConfigs dto) {
        return insert(getMapper().map(dto));
    }

    /**
     * EntityConfigs holds no id, so this removes every document with the dto's entityId, as
     * remove(String) does.
     */
    @Override
    public void remove(EntityConfigs dto) {
        remove(dto.getEntityId());
    }

    public void remove(String entityId) {

        BasicDBObject query = new BasicDBObject();
        // entityId is matched as a plain string, not wrapped in an ObjectId, so documents that
        // store it as an ObjectId do not match.
        query.put("entityId", entityId);
        super.remove(query);
    }

    @Override
    public MongoMetaDBMapper<EntityConfigs> getMapper() {
        return new EntityConfigsMapper();
    }
}
