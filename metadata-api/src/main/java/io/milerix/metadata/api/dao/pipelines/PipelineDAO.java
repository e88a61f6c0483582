/*
 * Binds the generic DAO to PipelineModelEntity types, adding a pipelineId-string remove overload.
 */
package io.milerix.metadata.api.dao.pipelines;

import io.milerix.metadata.api.dao.DAO;
import io.milerix.metadata.impl.dto.pipelines.PipelineModelEntity;

public interface PipelineDAO<P extends PipelineModelEntity> extends DAO<P> {

    public void remove(String pipelineId);
}
