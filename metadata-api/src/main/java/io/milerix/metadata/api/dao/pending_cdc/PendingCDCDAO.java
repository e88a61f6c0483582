/*
 * Adds to the generic DAO a pipelineId-keyed count returning a boxed Long.
 */
package io.milerix.metadata.api.dao.pending_cdc;

import io.milerix.metadata.api.dao.DAO;
import io.milerix.metadata.impl.dto.pending_cdc.PendingCDCEntity;

public interface PendingCDCDAO<P extends PendingCDCEntity> extends DAO<P> {

    Long count(String pipelineId);

}
