/*
 * Maps the entity-configs record to and from a MongoDB document holding the single key "entityId".
 * The entity id is written through putIfNotNull and read back as a String.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.entity_configs;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.entity_configs.EntityConfigs;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

public class EntityConfigsMapper extends BaseMapper implements MongoMetaDBMapper<EntityConfigs> {

  @Override
  public DBObject map(EntityConfigs dto) {
    BasicDBObject dbObject = new BasicDBObject();
    putIfNotNull(dbObject, "entityId", dto.getEntityId());
    return dbObject;
  }

  @Override
  public EntityConfigs parse(DBObject dbo) {
    EntityConfigs entityConfigs = new EntityConfigs();
    // The cast requires a BasicDBObject, or it throws ClassCastException.
    BasicDBObject dbObject = (BasicDBObject) dbo;
    entityConfigs.setEntityId(getObjectValue(dbObject, "entityId", String.class));
    return entityConfigs;
  }

}
