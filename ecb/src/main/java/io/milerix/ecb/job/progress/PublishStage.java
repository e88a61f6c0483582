/*
 * Holds the publish-stage progress of one entity: a weight, the bytes transferred, the total bytes
 * and a status string, which the builder starts at 1.0, 0, 0 and PENDING. PublishStageConverter
 * maps it to and from JsonObject. When reading, it skips keys that are missing or hold the wrong
 * type, so those fields keep their prior values.
 */
package io.milerix.ecb.job.progress;

import io.vertx.codegen.annotations.DataObject;
import io.vertx.core.json.JsonObject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@NoArgsConstructor
@AllArgsConstructor
@DataObject(generateConverter = true)
public class PublishStage {
    @Getter
    @Setter
    @Builder.Default
    private double weight = 1.0d;
    @Getter
    @Setter
    @Builder.Default
    private long bytesTransferred = 0L;
    @Getter
    @Setter
    @Builder.Default
    private long totalBytes = 0L;
    @Getter
    @Setter
    @Builder.Default
    private String status = "PENDING";

    public PublishStage(JsonObject object) {
        PublishStageConverter.fromJson(object, this);
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        PublishStageConverter.toJson(this, json);
        return json;
    }

    @Override
    public String toString() {
        return toJson().encodePrettily();
    }

}
