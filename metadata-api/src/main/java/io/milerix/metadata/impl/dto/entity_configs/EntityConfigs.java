package io.milerix.metadata.impl.dto.entity_configs;

import io.milerix.metadata.api.dto.DTO;

/**
 * The configurations kept for one entity. Its mapper stores only entityId, under "entityId".
 */
public class EntityConfigs implements DTO {

    private String entityId;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
