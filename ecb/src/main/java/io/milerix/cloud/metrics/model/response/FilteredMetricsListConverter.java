/*
 * Moves a FilteredMetricsList's metrics list to and from JSON under the "metrics" key, with each
 * element handled by Metric's own converter.
 */
package io.milerix.cloud.metrics.model.response;

import io.milerix.cloud.metrics.model.metric.Metric;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

import java.util.ArrayList;

/**
 * Converter and Codegen for the {@link FilteredMetricsList} original class.
 *
 */
public class FilteredMetricsListConverter {

    public static void fromJson(JsonObject json, FilteredMetricsList obj) {
        // If "metrics" is missing or not an array, obj is left as it was. Array items that are not
        // JSON objects are skipped.
        if (json.getValue("metrics") instanceof JsonArray) {
            ArrayList<Metric> list = new ArrayList<>();
            json.getJsonArray("metrics").forEach(item -> {
                if (item instanceof JsonObject)
                    list.add(new Metric((JsonObject) item));
            });
            obj.setMetrics(list);
        }
    }

    public static void toJson(FilteredMetricsList obj, JsonObject json) {
        // A null list writes no "metrics" key, which fromJson in turn reads as leaving the list
        // unchanged.
        if (obj.getMetrics() != null) {
            JsonArray array = new JsonArray();
            obj.getMetrics().forEach(item -> array.add(item.toJson()));
            json.put("metrics", array);
        }
    }
}
