package io.milerix.metadata.impl.dto.pipeline_version_locks;

import io.milerix.metadata.api.dto.DTO;

/**
 * A lock held on a pipeline version. Its mapper stores only pipelineId, under "pipeline_id".
 */
public class PipelineVersionLock implements DTO {

    private String pipelineId;

    public String getPipelineId() {
        return pipelineId;
    }

    public void setPipelineId(String pipelineId) {
        this.pipelineId = pipelineId;
    }
}
