/*
 * Adds pipelineId-keyed lookups; a bare get(null) won't compile, being ambiguous with inherited
 * get(JSONObject), and results are typed as the base entity.
 */
package io.milerix.metadata.api.dao.analytics;

import io.milerix.metadata.api.dao.DAO;
import io.milerix.metadata.impl.dto.analytics_model.AnalyticsModelEntity;

import java.util.List;

public interface AnalyticsModelDAO<A extends AnalyticsModelEntity> extends DAO<A> {

    public List<AnalyticsModelEntity> get(String pipelineId);
    public AnalyticsModelEntity getOne(String pipelineId, String modelName);
}
