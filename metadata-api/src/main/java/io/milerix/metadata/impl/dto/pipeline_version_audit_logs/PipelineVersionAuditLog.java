package io.milerix.metadata.impl.dto.pipeline_version_audit_logs;

import io.milerix.metadata.api.dto.DTO;

/**
 * An audit-log record of a pipeline version. Its mapper stores only pipelineId, under "pipeline_id".
 */
public class PipelineVersionAuditLog implements DTO {

    private String pipelineId;

    public String getPipelineId() {
        return pipelineId;
    }

    public void setPipelineId(String pipelineId) {
        this.pipelineId = pipelineId;
    }
}
