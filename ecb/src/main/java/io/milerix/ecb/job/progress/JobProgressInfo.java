/*
 * Job-level progress: a job id, a status string and each entity's EntityInfo keyed by entity id,
 * converting to and from JsonObject through JobProgressInfoConverter.
 */
package io.milerix.ecb.job.progress;

import io.vertx.codegen.annotations.DataObject;
import io.vertx.core.json.JsonObject;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@DataObject(generateConverter = true)
public class JobProgressInfo {
    private String jobId;

    /**
     * Free text with no check against ExecutionStatus names.
     */
    private String status;
    /**
     * Holds entity information. The key of the map indicates entity id
     */
    private Map<String, EntityInfo> entityInfos;

    /**
     * Fills fields from the given JSON.
     */
    public JobProgressInfo(JsonObject object) {
        JobProgressInfoConverter.fromJson(object, this);
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        JobProgressInfoConverter.toJson(this, json);
        return json;
    }

    @Override
    public String toString() {
        // Renders through toJson as pretty JSON.
        return toJson().encodePrettily();
    }
}
