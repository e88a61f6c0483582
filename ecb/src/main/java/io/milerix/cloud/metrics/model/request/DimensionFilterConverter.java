/*
 * Copies the one filter string between a DimensionFilter and JSON; a non-string or absent "filter"
 * leaves the object unchanged, and a null filter is left out of the output.
 */
package io.milerix.cloud.metrics.model.request;

import io.vertx.core.json.JsonObject;

/**
 * Converter and Codegen for the {@link DimensionFilter} original class.
 *
 */
public class DimensionFilterConverter {

    public static void fromJson(JsonObject json, DimensionFilter obj) {
        if (json.getValue("filter") instanceof String) {
            obj.setFilter((String) json.getValue("filter"));
        }
    }

    public static void toJson(DimensionFilter obj, JsonObject json) {
        if (obj.getFilter() != null) {
            json.put("filter", obj.getFilter());
        }
    }
}
