/*
 * Progress of an entity's extract stage: a weight, total and completed task counts, and a status
 * string.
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
 * Information status for the extract stage
 */
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@DataObject(generateConverter = true)
public class ExtractStage {
    /**
     * Builder.Default makes builder() use these initial values; without it the builder would leave
     * status null and the numbers zero.
     */
    @Builder.Default
    private double weight = 0.0;

    @Builder.Default
    private int totalNumTasks = 0;

    @Builder.Default
    private int numTasksCompleted = 0;

    /**
     * Plain String, so any text is accepted; the default matches ExecutionStatus.PENDING by name.
     */
    @Builder.Default
    private String status = "PENDING";

    public ExtractStage(JsonObject object) {
        ExtractStageConverter.fromJson(object, this);
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        ExtractStageConverter.toJson(this, json);
        return json;
    }

    @Override
    public String toString() {
        // Renders through toJson as pretty JSON.
        return toJson().encodePrettily();
    }
}
