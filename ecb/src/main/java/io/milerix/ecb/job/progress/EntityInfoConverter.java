/*
 * Maps EntityInfo to and from JsonObject under the keys entityId, extractStage and publishStage,
 * delegating nested stages to their own JSON constructor and toJson.
 */
package io.milerix.ecb.job.progress;

import io.vertx.core.json.JsonObject;

/**
 * Converter and mapper for {@link io.milerix.ecb.job.progress.EntityInfo}.
 *
 * NOTE: This class has been automatically generated from the {@link io.milerix.ecb.job.progress.EntityInfo} original class using Vert.x codegen.
 */


public class EntityInfoConverter {

  public static void fromJson(JsonObject json, EntityInfo obj) {
    // instanceof is false for a missing key or null, so the field keeps its prior value; e.g.
    // {"entityId": 5} leaves entityId unset.
    if (json.getValue("entityId") instanceof String) {
      obj.setEntityId((String)json.getValue("entityId"));
    }
    // Builds a fresh ExtractStage; a non-object value such as a string is skipped.
    if (json.getValue("extractStage") instanceof JsonObject) {
      obj.setExtractStage(new io.milerix.ecb.job.progress.ExtractStage((JsonObject)json.getValue("extractStage")));
    }
    if (json.getValue("publishStage") instanceof JsonObject) {
      obj.setPublishStage(new io.milerix.ecb.job.progress.PublishStage((JsonObject)json.getValue("publishStage")));
    }
  }

  public static void toJson(EntityInfo obj, JsonObject json) {
    // Skipping nulls keeps keys absent, which fromJson reads back as unchanged fields.
    if (obj.getEntityId() != null) {
      json.put("entityId", obj.getEntityId());
    }
    if (obj.getExtractStage() != null) {
      json.put("extractStage", obj.getExtractStage().toJson());
    }
    if (obj.getPublishStage() != null) {
      json.put("publishStage", obj.getPublishStage().toJson());
    }
  }
}
