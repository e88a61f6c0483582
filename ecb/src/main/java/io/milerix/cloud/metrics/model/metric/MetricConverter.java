/*
 * Copies a Metric's dimensions, name, time and value between the Metric and a Vert.x JsonObject.
 * Reading sets only the fields whose JSON value has the expected type and leaves the rest
 * untouched. Writing skips null fields, so absent data stays absent after a round trip.
 */
package io.milerix.cloud.metrics.model.metric;

import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

import java.util.ArrayList;

/**
 * Converter and Codegen for the {@link Metric} original class.
 *
 */
public class MetricConverter {

    public static void fromJson(JsonObject json, Metric obj) {
        if (json.getValue("dimensions") instanceof JsonArray) {
            ArrayList<Dimension> list = new ArrayList<>();
            // Array items that are not JSON objects are dropped without error, so
            // [{"key":"a","value":"b"}, 5] yields one dimension.
            json.getJsonArray("dimensions").forEach(item -> {
                if (item instanceof JsonObject)
                    list.add(new Dimension((JsonObject) item));
            });
            obj.setDimensions(list);
        }
        if (json.getValue("name") instanceof String) {
            obj.setName((String) json.getValue("name"));
        }
        if (json.getValue("time") instanceof JsonObject) {
            // Copied so that later changes to the input JSON do not reach the metric.
            obj.setTime(((JsonObject) json.getValue("time")).copy());
        }
        if (json.getValue("value") instanceof Number) {
            // Any JSON number is widened to double, e.g. an integer 42 becomes 42.0.
            obj.setValue(((Number) json.getValue("value")).doubleValue());
        }
    }

    public static void toJson(Metric obj, JsonObject json) {
        if (obj.getDimensions() != null) {
            JsonArray array = new JsonArray();
            obj.getDimensions().forEach(item -> array.add(item.toJson()));
            json.put("dimensions", array);
        }
        if (obj.getName() != null) {
            json.put("name", obj.getName());
        }
        if (obj.getTime() != null) {
            json.put("time", obj.getTime());
        }
        if (obj.getValue() != null) {
            json.put("value", obj.getValue());
        }
    }
}
