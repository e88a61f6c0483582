package io.milerix.ecb.job.progress;

import io.vertx.core.json.JsonObject;

/**
 * Converter and Codegen for the {@link PublishStage} class.
 *
 * NOTE: This class has been automatically generated from the {@link PublishStage}
 * original class using Vert.x codegen.
 */
public class PublishStageConverter {

    public static void fromJson(JsonObject json, PublishStage obj) {
        if (json.getValue("bytesTransferred") instanceof Number) {
            obj.setBytesTransferred(((Number)json.getValue("bytesTransferred")).longValue());
        }
        if (json.getValue("status") instanceof String) {
            obj.setStatus((String)json.getValue("status"));
        }
        if (json.getValue("totalBytes") instanceof Number) {
            obj.setTotalBytes(((Number)json.getValue("totalBytes")).longValue());
        }
        if (json.getValue("weight") instanceof Number) {
            obj.setWeight(((Number)json.getValue("weight")).doubleValue());
        }
    }

    public static void toJson(PublishStage obj, JsonObject json) {
        json.put("bytesTransferred", obj.getBytesTransferred());
        if (obj.getStatus() != null) {
            json.put("status", obj.getStatus());
        }
        json.put("totalBytes", obj.getTotalBytes());
        json.put("weight", obj.getWeight());
    }
}
