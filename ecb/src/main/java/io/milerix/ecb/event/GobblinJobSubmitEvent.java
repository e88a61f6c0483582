package io.milerix.ecb.event;

import io.vertx.core.json.JsonObject;

import java.beans.ConstructorProperties;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Event class to hold the configuration to run the gobblin job
 */
@AllArgsConstructor(onConstructor=@__(@ConstructorProperties({"jobId", "entityId", "gobblinConfig"})))
@Getter
public class GobblinJobSubmitEvent {

    /**
     * The Job Id
     */
    private final String jobId;

    /**
     * The Entity Id being synced
     */
    private final String entityId;

    /**
     * The gobblin configuration to be used
     */
    private final JsonObject gobblinConfig;
}
