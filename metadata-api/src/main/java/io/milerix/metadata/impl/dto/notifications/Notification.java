/*
 * Plain holder of one notification: which domain it belongs to, its event and message types, when
 * it was created, and the list of entities it refers to, each as id, name and type. No member
 * checks or derives anything.
 */
package io.milerix.metadata.impl.dto.notifications;

import io.milerix.metadata.api.dto.DTO;

import java.util.Date;
import java.util.List;

/**
 * A notification of an event in a domain, with the entities it relates to.
 */
public class Notification implements DTO {

    private String id;
    /**
     * Ties the notification to a domain by id only; the domain object is not held.
     */
    private String domainId;
    private String eventType;
    private String messageType;
    private Date createdAt;
    /**
     * Null until set; the getter hands out this same list and the setter keeps the caller's list,
     * so changes through either are seen here.
     */
    private List<RelatedEntity> relatedEntities;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public List<RelatedEntity> getRelatedEntities() {
        return relatedEntities;
    }

    public void setRelatedEntities(List<RelatedEntity> relatedEntities) {
        this.relatedEntities = relatedEntities;
    }

    /**
     * An entity the notification is about.
     */
    public static class RelatedEntity {

        /**
         * Name and type are kept next to the id; nothing here keeps them in step with the entity
         * itself.
         */
        private String entityId;
        private String entityName;
        private String entityType;

        public String getEntityId() {
            return entityId;
        }

        public void setEntityId(String entityId) {
            this.entityId = entityId;
        }

        public String getEntityName() {
            return entityName;
        }

        public void setEntityName(String entityName) {
            this.entityName = entityName;
        }

        public String getEntityType() {
            return entityType;
        }

        public void setEntityType(String entityType) {
            this.entityType = entityType;
        }
    }

}
