/*
 * Copies a ProgressUpdateEvent's job and entity ids, both stage objects, execution status and
 * progress type between the object and a JsonObject. Enums travel as their constant names: written
 * with name() and read back with valueOf. The stages go through their own JSON constructors and
 * toJson. Each key is handled on its own, and null or wrongly typed values are skipped.
 */
package io.milerix.ecb.job.progress;

import io.vertx.core.json.JsonObject;

/**
 * Converter and mapper for {@link io.milerix.ecb.job.progress.ProgressUpdateEvent}.
 *
 * NOTE: This class has been automatically generated from the {@link io.milerix.ecb.job.progress.ProgressUpdateEvent} original class using Vert.x codegen.
 * The derived metricKey, metricVal and stage are not written.
 */


public class ProgressUpdateEventConverter {

  public static void fromJson(JsonObject json, ProgressUpdateEvent obj) {
    if (json.getValue("entityId") instanceof String) {
      obj.setEntityId((String)json.getValue("entityId"));
    }
    if (json.getValue("extractStage") instanceof JsonObject) {
      obj.setExtractStage(new io.milerix.ecb.job.progress.ExtractStage((JsonObject)json.getValue("extractStage")));
    }
    if (json.getValue("jobId") instanceof String) {
      obj.setJobId((String)json.getValue("jobId"));
    }
    if (json.getValue("publishStage") instanceof JsonObject) {
      obj.setPublishStage(new io.milerix.ecb.job.progress.PublishStage((JsonObject)json.getValue("publishStage")));
    }
    if (json.getValue("status") instanceof String) {
      // valueOf throws IllegalArgumentException for a name that is not a constant. Keys are
      // applied in this order, so entityId, extractStage, jobId and publishStage are already set
      // on obj when that happens.
      obj.setStatus(io.milerix.ecb.job.ConfigurationKeys.ExecutionStatus.valueOf((String)json.getValue("status")));
    }
    if (json.getValue("type") instanceof String) {
      obj.setType(io.milerix.ecb.job.progress.ProgressType.valueOf((String)json.getValue("type")));
    }
  }

  public static void toJson(ProgressUpdateEvent obj, JsonObject json) {
    if (obj.getEntityId() != null) {
      json.put("entityId", obj.getEntityId());
    }
    if (obj.getExtractStage() != null) {
      json.put("extractStage", obj.getExtractStage().toJson());
    }
    if (obj.getJobId() != null) {
      json.put("jobId", obj.getJobId());
    }
    if (obj.getPublishStage() != null) {
      json.put("publishStage", obj.getPublishStage().toJson());
    }
    if (obj.getStatus() != null) {
      json.put("status", obj.getStatus().name());
    }
    if (obj.getType() != null) {
      json.put("type", obj.getType().name());
    }
  }
}
