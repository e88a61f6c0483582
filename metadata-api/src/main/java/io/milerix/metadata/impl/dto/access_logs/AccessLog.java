package io.milerix.metadata.impl.dto.access_logs;

import io.milerix.metadata.api.dto.DTO;

/**
 * An access-log record of a pipeline. Its mapper stores only pipelineId, under "pipelineId".
 */
public class AccessLog implements DTO {

    private String pipelineId;

    public String getPipelineId() {
        return pipelineId;
    }

    public void setPipelineId(String pipelineId) {
        this.pipelineId = pipelineId;
    }
}
