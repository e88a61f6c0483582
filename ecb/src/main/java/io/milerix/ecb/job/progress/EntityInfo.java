/*
 * Progress record for one entity, pairing its extract and publish stages; it converts to and from
 * JsonObject through EntityInfoConverter.
 */
package io.milerix.ecb.job.progress;

import io.vertx.codegen.annotations.DataObject;
import io.vertx.core.json.JsonObject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Given an entity, holds the current progress information
 */
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@DataObject(generateConverter = true)
public class EntityInfo {
    private String entityId;

    private ExtractStage extractStage;

    private PublishStage publishStage;

    /**
     * A missing key or one of the wrong type leaves its field null.
     */
    public EntityInfo(JsonObject object) {
        EntityInfoConverter.fromJson(object, this);
    }

    /**
     * Null fields are left out, not written as JSON null.
     */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        EntityInfoConverter.toJson(this, json);
        return json;
    }

    @Override
    public String toString() {
        // Goes through toJson, so nested stages print as nested JSON objects.
        return toJson().encodePrettily();
    }
}
