/*
 * Copies a TimeRange's two instants to and from a JsonObject as ISO-8601 strings keyed "startTime"
 * and "endTime"; TimeRange's JsonObject constructor and toJson delegate here.
 */
package io.milerix.cloud.metrics.model.common;

import io.vertx.core.json.JsonObject;

import java.time.Instant;

/**
 * Converter and Codegen for the {@link TimeRange} original class.
 *
 */
public class TimeRangeConverter {


    public static void fromJson(JsonObject json, TimeRange obj) {
        // A missing or non-string value leaves the field unchanged; a malformed string makes
        // Instant.parse throw.
        if (json.getValue("endTime") instanceof String) {
            obj.setEndTime(Instant.parse((String) json.getValue("endTime")));
        }
        if (json.getValue("startTime") instanceof String) {
            obj.setStartTime(Instant.parse((String) json.getValue("startTime")));
        }
    }

    public static void toJson(TimeRange obj, JsonObject json) {
        // Null instants are left out rather than written as JSON null.
        if (obj.getEndTime() != null) {
            json.put("endTime", obj.getEndTime().toString());
        }
        if (obj.getStartTime() != null) {
            json.put("startTime", obj.getStartTime().toString());
        }
    }
}
