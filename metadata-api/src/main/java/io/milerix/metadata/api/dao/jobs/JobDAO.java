/*
 * Adds update, typed on base JobEntity rather than the parameter J.
 */
package io.milerix.metadata.api.dao.jobs;

import io.milerix.metadata.api.dao.DAO;
import io.milerix.metadata.impl.dto.job.JobEntity;

public interface JobDAO<J extends JobEntity> extends DAO<J>{

    public void update(JobEntity job);
}
