/*
 * Copies a JobProgressInfo's job id, status and per-entity progress map between the object and a
 * JsonObject. Each map value goes through EntityInfo's JSON constructor on the way in and its
 * toJson on the way out.
 */
package io.milerix.ecb.job.progress;

import io.vertx.core.json.JsonObject;

/**
 * Converter and mapper for {@link io.milerix.ecb.job.progress.JobProgressInfo}.
 *
 * NOTE: This class has been automatically generated from the {@link io.milerix.ecb.job.progress.JobProgressInfo} original class using Vert.x codegen.
 */


public class JobProgressInfoConverter {

  public static void fromJson(JsonObject json, JobProgressInfo obj) {
    if (json.getValue("entityInfos") instanceof JsonObject) {
      // LinkedHashMap keeps the entities in the order the JSON object yields them.
      java.util.Map<String, io.milerix.ecb.job.progress.EntityInfo> map = new java.util.LinkedHashMap<>();
      ((JsonObject)json.getValue("entityInfos")).forEach(entry -> {
        // Entries whose value is not a JSON object are skipped, so a null or string entry for an
        // entity vanishes from the map.
        if (entry.getValue() instanceof JsonObject)
          map.put(entry.getKey(), new io.milerix.ecb.job.progress.EntityInfo((JsonObject)entry.getValue()));
      });
      obj.setEntityInfos(map);
    }
    if (json.getValue("jobId") instanceof String) {
      obj.setJobId((String)json.getValue("jobId"));
    }
    if (json.getValue("status") instanceof String) {
      obj.setStatus((String)json.getValue("status"));
    }
  }

  public static void toJson(JobProgressInfo obj, JsonObject json) {
    // A null map is left out entirely, while an empty map is written as {}.
    if (obj.getEntityInfos() != null) {
      JsonObject map = new JsonObject();
      obj.getEntityInfos().forEach((key, value) -> map.put(key, value.toJson()));
      json.put("entityInfos", map);
    }
    if (obj.getJobId() != null) {
      json.put("jobId", obj.getJobId());
    }
    if (obj.getStatus() != null) {
      json.put("status", obj.getStatus());
    }
  }
}
