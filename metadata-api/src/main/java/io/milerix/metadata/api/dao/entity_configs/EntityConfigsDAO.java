/*
 * Extends the generic EntityConfigs DAO with a remove overload taking a pipelineId string.
 */
package io.milerix.metadata.api.dao.entity_configs;

import io.milerix.metadata.api.dao.DAO;
import io.milerix.metadata.impl.dto.entity_configs.EntityConfigs;

public interface EntityConfigsDAO<T extends EntityConfigs> extends DAO<T> {

    public void remove(String pipelineId);
}
