/*
 * Binds the generic DAO to PipelineVersionLock types and adds a remove overload taking a
 * pipelineId.
 */
package io.milerix.metadata.api.dao.pipeline_version_locks;

import io.milerix.metadata.api.dao.DAO;
import io.milerix.metadata.impl.dto.pipeline_version_locks.PipelineVersionLock;

public interface PipelineVersionLockDAO<P extends PipelineVersionLock> extends DAO<P> {

    public void remove(String pipelineId);
}
