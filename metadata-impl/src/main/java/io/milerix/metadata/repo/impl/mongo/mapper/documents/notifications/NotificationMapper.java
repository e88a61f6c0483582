/*
 * Converts Notification objects to and from Mongo documents. map writes the event type, domain id,
 * message type, creation time and a list of related-entity sub-documents through putIfNotNull.
 * parse reads the same keys plus "_id" and rebuilds the related entities. The private helpers work
 * in pairs: getRelatedEntitiesDBObjectFrom with getRelatedEntityDBObjectFrom on the write side,
 * and getRelatedEntitiesFrom with getRelatedEntityFrom on the read side. The event type is stored
 * under "type", the same key name that related-entity sub-documents use for their entity type.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.notifications;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.notifications.Notification;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotificationMapper extends BaseMapper implements MongoMetaDBMapper<Notification> {

    @Override
    public DBObject map(Notification dto) {
        BasicDBObject dbObject = new BasicDBObject();
        putIfNotNull(dbObject, "type", dto.getEventType());
        putIfNotNull(dbObject, "domainId", dto.getDomainId());
        putIfNotNull(dbObject, "messageType", dto.getMessageType());
        putIfNotNull(dbObject, "createdAt", dto.getCreatedAt());
        putIfNotNull(dbObject, "relatedEntities", getRelatedEntitiesDBObjectFrom(dto.getRelatedEntities()));
        return dbObject;
    }

    @Override
    public Notification parse(DBObject dbObject) {
        BasicDBObject basicDBObject = (BasicDBObject)dbObject;
        Notification notification = new Notification();
        // map never writes "_id"; this is the only key parse reads that map does not produce.
        notification.setId(getObjectValue(basicDBObject, "_id", String.class));
        notification.setDomainId(getObjectValue(basicDBObject, "domainId", String.class));
        notification.setEventType(getObjectValue(basicDBObject, "type", String.class));
        notification.setMessageType(getObjectValue(basicDBObject, "messageType", String.class));
        notification.setCreatedAt(getObjectValue(basicDBObject, "createdAt", Date.class));
        // The raw List is handed on as a List of DBObject, so its elements are assumed to be
        // documents; a null list here gives a null related-entity list, not an empty one.
        notification.setRelatedEntities(getRelatedEntitiesFrom(getObjectValue(basicDBObject, "relatedEntities", List.class)));
        return notification;
    }


    /**
     * A null input list returns null, not an empty list, and null elements are skipped. For
     * example, three entities with one null produce two sub-documents.
     */
    private List<DBObject> getRelatedEntitiesDBObjectFrom(List<Notification.RelatedEntity> relatedEntities) {
        if (relatedEntities != null) {
            List<DBObject> dbObjectList = new ArrayList<>();
            for (Notification.RelatedEntity relatedEntity : relatedEntities) {
                DBObject dbObject = getRelatedEntityDBObjectFrom(relatedEntity);
                if (dbObject != null) {
                    dbObjectList.add(dbObject);
                }
            }
            return dbObjectList;
        }
        return null;
    }

    private DBObject getRelatedEntityDBObjectFrom(Notification.RelatedEntity relatedEntity) {
        if (relatedEntity != null) {
            BasicDBObject dbObject = new BasicDBObject();
            putIfNotNull(dbObject, "id", relatedEntity.getEntityId());
            putIfNotNull(dbObject, "entityName", relatedEntity.getEntityName());
            putIfNotNull(dbObject, "type", relatedEntity.getEntityType());
            return dbObject;
        }
        return null;
    }


    /**
     * Mirrors the write side: a null list gives null, null elements are skipped, and each
     * remaining element is cast to BasicDBObject in getRelatedEntityFrom.
     */
    private List<Notification.RelatedEntity> getRelatedEntitiesFrom(List<DBObject> dbObjectList) {
        if (dbObjectList != null) {
            List<Notification.RelatedEntity> relatedEntities = new ArrayList<>();
            for (DBObject dbObject : dbObjectList) {
                if (dbObject != null) {
                    relatedEntities.add(getRelatedEntityFrom(dbObject));
                }
            }
            return relatedEntities;
        }
        return null;
    }

    private Notification.RelatedEntity getRelatedEntityFrom(DBObject dbObject) {
        if (dbObject != null) {
            BasicDBObject basicDBObject = (BasicDBObject)dbObject;
            Notification.RelatedEntity relatedEntity = new Notification.RelatedEntity();
            relatedEntity.setEntityId(getObjectValue(basicDBObject, "id", String.class));
            relatedEntity.setEntityName(getObjectValue(basicDBObject, "entityName", String.class));
            relatedEntity.setEntityType(getObjectValue(basicDBObject, "type", String.class));
            return relatedEntity;
        }
        return null;
    }
}
