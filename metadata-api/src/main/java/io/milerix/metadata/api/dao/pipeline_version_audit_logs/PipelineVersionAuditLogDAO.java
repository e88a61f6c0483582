/*
 * Binds the generic DAO to PipelineVersionAuditLog types; its remove overload takes a plain id
 * string, not a pipelineId.
 */
package io.milerix.metadata.api.dao.pipeline_version_audit_logs;

import io.milerix.metadata.api.dao.DAO;
import io.milerix.metadata.impl.dto.pipeline_version_audit_logs.PipelineVersionAuditLog;

public interface PipelineVersionAuditLogDAO<P extends PipelineVersionAuditLog> extends DAO<P> {

    public void remove(String id);
}
