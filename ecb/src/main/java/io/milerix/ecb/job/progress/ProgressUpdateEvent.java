/*
 * Describes one progress change for one entity of a job and maps it onto stored progress JSON by
 * its ProgressType. The two byte types point at the publish stage, and every other type, null
 * included, points at the extract stage. getStage, getMetricKey and getMetricVal all make this
 * same test, so they give a matching stage name, JSON key and value. JSON conversion goes through
 * ProgressUpdateEventConverter, and toString prints the compact encoding.
 */
package io.milerix.ecb.job.progress;

import io.milerix.ecb.job.ConfigurationKeys;
import io.vertx.codegen.annotations.DataObject;
import io.vertx.core.json.JsonObject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder(
        builderClassName = "ProgressUpdateEventBuilder",
        builderMethodName = "customBuilder"
)
@NoArgsConstructor
@AllArgsConstructor
@DataObject(generateConverter = true)
public class ProgressUpdateEvent {
    private String jobId;
    private String entityId;
    private ProgressType type;
    private ExtractStage extractStage;
    private PublishStage publishStage;
    private ConfigurationKeys.ExecutionStatus status;

    /**
     * Reads only the stage that the type selects, so that stage object must be set. A byte-type
     * event with no publishStage, or any other event with no extractStage, throws
     * NullPointerException.
     */
    public long getMetricVal() {
        if (ProgressType.BYTES_TRANSFERRED.equals(type)) return publishStage.getBytesTransferred();
        if (ProgressType.TOTAL_BYTES.equals(type)) return publishStage.getTotalBytes();
        return extractStage.getNumTasksCompleted();
    }

    public String getMetricKey() {
        if (ProgressType.BYTES_TRANSFERRED.equals(type)) return "bytesTransferred";
        if (ProgressType.TOTAL_BYTES.equals(type)) return "totalBytes";
        return "numTasksCompleted";
    }

    public String getStage() {
        if ((ProgressType.BYTES_TRANSFERRED.equals(type) || ProgressType.TOTAL_BYTES.equals(type)))
            return "publishStage";
        return "extractStage";
    }

    /**
     * Pre-fills the three identifying fields, so the caller only sets the stage object and status
     * before calling build().
     */
    public static ProgressUpdateEventBuilder builder(String jobId,
                                                     String entityId,
                                                     ProgressType type) {
        return customBuilder()
                .jobId(jobId)
                .entityId(entityId)
                .type(type);
    }

    public ProgressUpdateEvent(JsonObject object) {
        ProgressUpdateEventConverter.fromJson(object, this);
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        ProgressUpdateEventConverter.toJson(this, json);
        return json;
    }

    @Override
    public String toString() {
        return toJson().encode();
    }
}
