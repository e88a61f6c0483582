/*
 * Carries a domain's descriptive fields, its creation and modification stamps, and a list of
 * recently used entities as a plain data holder: every member is a field with a getter and setter,
 * with no checks or derived values.
 */
package io.milerix.metadata.impl.dto.domains;

import io.milerix.metadata.api.dto.DTO;

import java.util.Date;
import java.util.List;

/**
 * A domain and the entities used in it recently.
 */
public class DomainEntity implements DTO {

    private String id;
    private String name;
    private String description;
    /**
     * Set only through the setters; nothing here fills the modified pair when another field
     * changes.
     */
    private Date createdAt;
    private String createdBy;
    private Date modifiedAt;
    private String modifiedBy;
    /**
     * Null until set; the getter returns this same list, so adding to it changes the domain entity
     * directly, and the setter keeps the caller's list rather than a copy.
     */
    private List<Entity> recentlyUsedEntities;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Date getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(Date modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public List<Entity> getRecentlyUsedEntities() {
        return recentlyUsedEntities;
    }

    public void setRecentlyUsedEntities(List<Entity> recentlyUsedEntities) {
        this.recentlyUsedEntities = recentlyUsedEntities;
    }

    /**
     * An entity of the domain that was used recently, with when and by whom.
     */
    public static class Entity {

        /**
         * Unlike the outer class, this nested type does not implement DTO.
         */
        private String entityType;
        private String entityId;
        /**
         * When and by whom the entity was used, both held as given with no check.
         */
        private Date accessAt;
        private String accessBy;

        public String getEntityType() {
            return entityType;
        }

        public void setEntityType(String entityType) {
            this.entityType = entityType;
        }

        public String getEntityId() {
            return entityId;
        }

        public void setEntityId(String entityId) {
            this.entityId = entityId;
        }

        public Date getAccessAt() {
            return accessAt;
        }

        public void setAccessAt(Date accessAt) {
            this.accessAt = accessAt;
        }

        public String getAccessBy() {
            return accessBy;
        }

        public void setAccessBy(String accessBy) {
            this.accessBy = accessBy;
        }
    }

}
