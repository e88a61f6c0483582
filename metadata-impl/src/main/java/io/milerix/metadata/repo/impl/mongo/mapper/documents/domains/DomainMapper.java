/*
 * Converts a domain record to and from a MongoDB document. map writes the scalar fields plus a
 * "recentlyUsed" array of embedded sub-documents, and parse reads them back along with the "_id"
 * that map never writes. The four list and element helpers do the per-entry work in each
 * direction, so the two sides must keep the same keys ("entityType", "entityId", "accessAt",
 * "accessBy").
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.domains;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.domains.DomainEntity;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DomainMapper extends BaseMapper implements MongoMetaDBMapper<DomainEntity> {

  @Override
  public DBObject map(DomainEntity dto) {
    BasicDBObject dbObject = new BasicDBObject();
    putIfNotNull(dbObject, "name", dto.getName());
    putIfNotNull(dbObject, "description", dto.getDescription());
    putIfNotNull(dbObject, "createdAt", dto.getCreatedAt());
    putIfNotNull(dbObject, "createdBy", dto.getCreatedBy());
    putIfNotNull(dbObject, "modifiedAt", dto.getModifiedAt());
    putIfNotNull(dbObject, "modifiedBy", dto.getModifiedBy());
    // A null list stays null, and null entries are dropped, so three entries with one null produce
    // a two-element array.
    putIfNotNull(dbObject, "recentlyUsed", getEntitiesDBObjetListFrom(dto.getRecentlyUsedEntities()));
    return dbObject;
  }

  @Override
  public DomainEntity parse(DBObject dbo) {
    DomainEntity domainEntity = new DomainEntity();
    // The cast assumes the driver hands back a BasicDBObject; any other DBObject implementation
    // fails here with ClassCastException.
    BasicDBObject dbObject = (BasicDBObject) dbo;
    domainEntity.setId(getObjectValue(dbObject, "_id", String.class));
    domainEntity.setName(getObjectValue(dbObject, "name", String.class));
    domainEntity.setDescription(getObjectValue(dbObject, "description", String.class));
    domainEntity.setCreatedAt(getObjectValue(dbObject, "createdAt", Date.class));
    domainEntity.setCreatedBy(getObjectValue(dbObject, "createdBy", String.class));
    domainEntity.setModifiedAt(getObjectValue(dbObject, "modifiedAt", Date.class));
    domainEntity.setModifiedBy(getObjectValue(dbObject, "modifiedBy", String.class));
    // The raw List read is unchecked; its elements are only cast, one by one, inside
    // getEntityFrom.
    List<DBObject> dbObjectList = getObjectValue(dbObject, "recentlyUsed", List.class);
    domainEntity.setRecentlyUsedEntities(getEntitiesFrom(dbObjectList));
    return domainEntity;
  }

  /**
   * Builds the stored array for map: null input returns null rather than an empty list, and
   * entries for which getEntityDbObjectFrom returns null are skipped.
   */
  public List<DBObject> getEntitiesDBObjetListFrom(List<DomainEntity.Entity> entityList) {
    if (entityList != null) {
      List<DBObject> dbObjectList = new ArrayList<>();
      for (DomainEntity.Entity entity : entityList) {
        DBObject dbObject = getEntityDbObjectFrom(entity);
        if (dbObject != null) {
          dbObjectList.add(dbObject);
        }
      }
      return dbObjectList;
    }
    return null;
  }

  /**
   * Returns null for a null entry so that the list builder can skip it; otherwise it creates one
   * sub-document holding only the fields passed through putIfNotNull.
   */
  public DBObject getEntityDbObjectFrom(DomainEntity.Entity entity) {
    if (entity != null) {
      BasicDBObject dbObject = new BasicDBObject();
      putIfNotNull(dbObject, "entityType", entity.getEntityType());
      putIfNotNull(dbObject, "entityId", entity.getEntityId());
      putIfNotNull(dbObject, "accessAt", entity.getAccessAt());
      putIfNotNull(dbObject, "accessBy", entity.getAccessBy());
      return dbObject;
    }
    return null;
  }

  /**
   * Mirror of getEntitiesDBObjetListFrom for parse: a missing array gives null, and null elements
   * are left out of the result.
   */
  private List<DomainEntity.Entity> getEntitiesFrom(List<DBObject> dbObjectList) {
    if (dbObjectList != null) {
      List<DomainEntity.Entity> entityList = new ArrayList<>();
      for (DBObject dbObject : dbObjectList) {
        DomainEntity.Entity entity = getEntityFrom(dbObject);
        if (entity != null) {
          entityList.add(entity);
        }
      }
      return entityList;
    }
    return null;
  }

  /**
   * Rebuilds one recently-used entry; each element must be a BasicDBObject, or the cast throws.
   */
  public DomainEntity.Entity getEntityFrom(DBObject dbo) {
    if (dbo != null) {
      DomainEntity.Entity entity = new DomainEntity.Entity();
      BasicDBObject dbObject = (BasicDBObject) dbo;
      entity.setEntityType(getObjectValue(dbObject, "entityType", String.class));
      entity.setEntityId(getObjectValue(dbObject, "entityId", String.class));
      entity.setAccessAt(getObjectValue(dbObject, "accessAt", Date.class));
      entity.setAccessBy(getObjectValue(dbObject, "accessBy", String.class));
      return entity;
    }
    return null;
  }
}
