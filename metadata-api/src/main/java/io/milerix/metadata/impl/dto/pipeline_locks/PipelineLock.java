package io.milerix.metadata.impl.dto.pipeline_locks;

import io.milerix.metadata.api.dto.DTO;

/**
 * A lock held on a pipeline. Its mapper stores only pipelineId, under "pipeline_id".
 */
public class PipelineLock implements DTO {

    private String pipelineId;

    public String getPipelineId() {
        return pipelineId;
    }

    public void setPipelineId(String pipelineId) {
        this.pipelineId = pipelineId;
    }
}
