/*
 * Adds a lookup by jobId string and an upsert returning String, both typed on base RunDetails.
 */
package io.milerix.metadata.api.dao.run_details;

import io.milerix.metadata.api.dao.DAO;
import io.milerix.metadata.impl.dto.run_details.RunDetails;

public interface RunDetailsDAO<R extends RunDetails> extends DAO<R> {

    public RunDetails findRunDetails(String jobId);
    public String upsertRunDetails(RunDetails runDetails);
}
