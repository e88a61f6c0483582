package io.milerix.metadata.impl.dto.metrics_table_pipeline_load;

import io.milerix.metadata.api.dto.DTO;

/**
 * A metrics-table load record of a pipeline. Its mapper stores only pipelineId, under "pipeline_id".
 */
public class MetricsTablePipelineLoad implements DTO {

    private String pipelineId;

    public String getPipelineId() {
        return pipelineId;
    }

    public void setPipelineId(String pipelineId) {
        this.pipelineId = pipelineId;
    }
}
