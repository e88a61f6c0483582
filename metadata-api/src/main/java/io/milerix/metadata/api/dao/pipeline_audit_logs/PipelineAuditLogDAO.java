/*
 * Binds the generic DAO to PipelineAuditLog types and adds a remove overload taking a pipelineId.
 */
package io.milerix.metadata.api.dao.pipeline_audit_logs;

import io.milerix.metadata.api.dao.DAO;
import io.milerix.metadata.impl.dto.pipeline_audit_logs.PipelineAuditLog;

public interface PipelineAuditLogDAO<P extends PipelineAuditLog> extends DAO<P> {

    public void remove(String pipelineId);

}
