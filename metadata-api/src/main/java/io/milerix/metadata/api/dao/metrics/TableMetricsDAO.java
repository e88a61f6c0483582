/*
 * Binds the generic DAO to TableMetrics types, adding no methods.
 */
package io.milerix.metadata.api.dao.metrics;

import io.milerix.metadata.api.dao.DAO;
import io.milerix.metadata.impl.dto.metrics.TableMetrics;

public interface TableMetricsDAO<TM extends TableMetrics> extends DAO<TM> {
}
