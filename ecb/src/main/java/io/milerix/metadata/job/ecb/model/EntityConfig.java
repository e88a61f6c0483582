package io.milerix.metadata.job.ecb.model;

/**
 * One entity (a table or a directory) of a data job's source, with its watermarks.
 */
public interface EntityConfig {
    String getEntityId();
    Long getStageWatermark();
    void setStageWatermark(Long stageWatermark);
    Long getSourceWatermark();
    void setSourceWatermark(Long sourceWatermark);
}
