/*
 * Adds to the generic AccessLog DAO a remove overload taking a jobId string.
 */
package io.milerix.metadata.api.dao.access_logs;

import io.milerix.metadata.api.dao.DAO;
import io.milerix.metadata.impl.dto.access_logs.AccessLog;

public interface AccessLogDAO<T extends AccessLog> extends DAO<T> {

    public void remove(String jobId);
}
