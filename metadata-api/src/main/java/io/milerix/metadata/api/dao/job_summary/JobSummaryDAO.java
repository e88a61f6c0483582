/*
 * Adds to the generic JobSummary DAO a remove overload keyed by pipelineId.
 */
package io.milerix.metadata.api.dao.job_summary;

import io.milerix.metadata.api.dao.DAO;
import io.milerix.metadata.impl.dto.job_summary.JobSummary;

public interface JobSummaryDAO<E extends JobSummary> extends DAO<E> {

    void remove(String pipelineId);

}
