/*
 * Copies an ExtractStage's task counts, status and weight between the object and a JsonObject.
 */
package io.milerix.ecb.job.progress;

import io.vertx.core.json.JsonObject;

/**
 * Converter and mapper for {@link io.milerix.ecb.job.progress.ExtractStage}.
 *
 * NOTE: This class has been automatically generated from the {@link io.milerix.ecb.job.progress.ExtractStage} original class using Vert.x codegen.
 */


public class ExtractStageConverter {

  public static void fromJson(JsonObject json, ExtractStage obj) {
    if (json.getValue("numTasksCompleted") instanceof Number) {
      // intValue drops any fraction, e.g. 3.9 becomes 3; a non-numeric value leaves the count
      // unchanged.
      obj.setNumTasksCompleted(((Number)json.getValue("numTasksCompleted")).intValue());
    }
    if (json.getValue("status") instanceof String) {
      obj.setStatus((String)json.getValue("status"));
    }
    if (json.getValue("totalNumTasks") instanceof Number) {
      obj.setTotalNumTasks(((Number)json.getValue("totalNumTasks")).intValue());
    }
    if (json.getValue("weight") instanceof Number) {
      obj.setWeight(((Number)json.getValue("weight")).doubleValue());
    }
  }

  public static void toJson(ExtractStage obj, JsonObject json) {
    // The counts and weight are written without any check, while status is left out when null, so
    // these three keys are always present.
    json.put("numTasksCompleted", obj.getNumTasksCompleted());
    if (obj.getStatus() != null) {
      json.put("status", obj.getStatus());
    }
    json.put("totalNumTasks", obj.getTotalNumTasks());
    json.put("weight", obj.getWeight());
  }
}
