/*
 * Binds the generic DAO to MetricsTablePipelineLoad types and adds a remove overload taking a
 * pipelineId string.
 */
package io.milerix.metadata.api.dao.metrics_table_pipeline_load;

import io.milerix.metadata.api.dao.DAO;
import io.milerix.metadata.impl.dto.metrics_table_pipeline_load.MetricsTablePipelineLoad;

public interface MetricsTablePipelineLoadDAO<T extends MetricsTablePipelineLoad> extends DAO<T> {

    void remove(String pipelineId);

}
