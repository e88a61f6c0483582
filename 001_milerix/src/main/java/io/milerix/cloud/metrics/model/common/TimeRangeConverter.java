package io.milerix.cloud.metrics.model.common;

import io.vertx.core.json.JsonObject;

/**
 * Converter and Codegen for the {@link TimeRange} original class.
 *
 */
public class TimeRangeConverter {


    public static void fromJson(JsonObject json, TimeRange obj) {
    }

    public static void toJson(TimeRange obj, JsonObject json) {
    }
}
