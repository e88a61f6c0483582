package io.milerix.cloud.metrics.model.request;

import io.milerix.cloud.metrics.model.common.TimeRange;
import io.vertx.core.json.JsonObject;

/**
 * Converter and Codegen for the {@link MetricsQuery} original class. MetricsQuery has no accessors
 * for its time range, so the field is read and set directly.
 *
 */
public class MetricsQueryConverter {

    public static void fromJson(JsonObject json, MetricsQuery obj) {
        if (json.getValue("dimensionFilter") instanceof JsonObject) {
            obj.setDimensionFilter(new DimensionFilter((JsonObject) json.getValue("dimensionFilter")));
        }
        if (json.getValue("name") instanceof String) {
            obj.setName((String) json.getValue("name"));
        }
        if (json.getValue("timeRange") instanceof JsonObject) {
            obj.timeRange = new TimeRange((JsonObject) json.getValue("timeRange"));
        }
    }

    public static void toJson(MetricsQuery obj, JsonObject json) {
        if (obj.getDimensionFilter() != null) {
            json.put("dimensionFilter", obj.getDimensionFilter().toJson());
        }
        if (obj.getName() != null) {
            json.put("name", obj.getName());
        }
        if (obj.timeRange != null) {
            json.put("timeRange", obj.timeRange.toJson());
        }
    }
}
