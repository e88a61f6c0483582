/*
 * Binds the generic DAO to PipelineLock types, adding a pipelineId-string remove overload.
 */
package io.milerix.metadata.api.dao.pipeline_locks;

import io.milerix.metadata.api.dao.DAO;
import io.milerix.metadata.impl.dto.pipeline_locks.PipelineLock;

public interface PipelineLockDAO<P extends PipelineLock> extends DAO<P>{

    public void remove(String pipelineId);

}
