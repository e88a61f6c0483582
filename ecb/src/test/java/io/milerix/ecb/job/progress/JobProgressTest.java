/*
 * Exercises the job progress objects in three ways. It round-trips JobProgressInfo and
 * ProgressUpdateEvent through JSON text. It checks which metric each event reports for its
 * progress type. It runs ProgressUpdateEventCodec both on a raw buffer and over a running Vert.x
 * event bus.
 */
package io.milerix.ecb.job.progress;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.milerix.ecb.event.codecs.ProgressUpdateEventCodec;
import io.milerix.ecb.job.ConfigurationKeys;
import io.milerix.ecb.job.JobEventEndpoint;
import io.milerix.metadata.job.ecb.ECBMetadataUtil;
import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.json.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class JobProgressTest {

    /**
     * The extract stage has 3 of 4 tasks done and the publish stage 10 of 20 bytes. Both stages
     * are set whatever the type, so only the type decides which value becomes the metric.
     */
    private static ProgressUpdateEvent event(ProgressType type) {
        return ProgressUpdateEvent.builder("job1", "orders", type)
                .extractStage(ExtractStage.builder().numTasksCompleted(3).totalNumTasks(4).build())
                .publishStage(PublishStage.builder().bytesTransferred(10).totalBytes(20).build())
                .status(ConfigurationKeys.ExecutionStatus.RUNNING)
                .build();
    }

    @Test
    void defaultEntityProgressKeepsEveryValueThroughJobProgressJson() {
        JsonObject defaults = ECBMetadataUtil.getDefaultEntityProgressJson("Orders");
        JobProgressInfo progress = JobProgressInfo.builder().jobId("job1").status("RUNNING")
                .entityInfos(Map.of("Orders", new EntityInfo(defaults))).build();

        JobProgressInfo back = new JobProgressInfo(new JsonObject(progress.toJson().encode()));

        // Comparing the whole JSON shows that EntityInfo writes back every key the default entity
        // JSON holds, with none added or lost.
        assertEquals(new JsonObject().put("jobId", "job1").put("status", "RUNNING")
                .put("entityInfos", new JsonObject().put("Orders", defaults)), back.toJson());
        List<EntityInfo> entities = new ArrayList<>(back.getEntityInfos().values());
        // Looking up ORDERS finds the entity stored as Orders, so the match ignores case and the
        // stored casing is returned.
        assertEquals("Orders", ECBMetadataUtil.getEntityInfoFromJobProgress(entities, "ORDERS").orElseThrow().getEntityId());
        assertTrue(ECBMetadataUtil.getEntityInfoFromJobProgress(entities, "customers").isEmpty());
    }

    @Test
    void progressUpdateEventRoundTripsAndItsMetricFollowsItsType() {
        // Covers every constant, so each type's event must serialise and rebuild to identical
        // JSON.
        for (ProgressType type : ProgressType.values()) {
            ProgressUpdateEvent back = new ProgressUpdateEvent(new JsonObject(event(type).toJson().encode()));
            assertEquals(event(type).toJson(), back.toJson());
            assertEquals(ConfigurationKeys.ExecutionStatus.RUNNING, back.getStatus());
            assertEquals(type, back.getType());
        }
        ProgressUpdateEvent tasks = event(ProgressType.NUM_TASKS);
        ProgressUpdateEvent bytes = event(ProgressType.BYTES_TRANSFERRED);
        ProgressUpdateEvent total = event(ProgressType.TOTAL_BYTES);
        // The expected numbers are longs, so getMetricVal must yield Long values such as 3L; an
        // Integer 3 would not be equal.
        assertEquals(List.of(3L, "numTasksCompleted", "extractStage"), List.of(tasks.getMetricVal(), tasks.getMetricKey(), tasks.getStage()));
        assertEquals(List.of(10L, "bytesTransferred", "publishStage"), List.of(bytes.getMetricVal(), bytes.getMetricKey(), bytes.getStage()));
        assertEquals(List.of(20L, "totalBytes", "publishStage"), List.of(total.getMetricVal(), total.getMetricKey(), total.getStage()));
    }

    @Test
    void codecCarriesAnEventOnTheWireAndOverTheEventBus() throws Exception {
        ProgressUpdateEvent event = event(ProgressType.BYTES_TRANSFERRED);
        ProgressUpdateEventCodec codec = new ProgressUpdateEventCodec();
        // The buffer starts with the four bytes of "head", so decoding from position 4 shows the
        // codec appends after existing content and reads from the given offset.
        Buffer buffer = Buffer.buffer("head");
        codec.encodeToWire(buffer, event);
        assertEquals(event.toJson(), codec.decodeFromWire(4, buffer).toJson());

        Vertx vertx = Vertx.vertx();
        try {
            vertx.eventBus().registerDefaultCodec(ProgressUpdateEvent.class, codec);
            CompletableFuture<ProgressUpdateEvent> received = new CompletableFuture<>();
            // Sending only after the consumer registration completes keeps the message from going
            // out before anyone listens.
            vertx.eventBus().<ProgressUpdateEvent>consumer(JobEventEndpoint.ECB_JOB_PROGRESS, message -> received.complete(message.body()))
                    .completionHandler(done -> vertx.eventBus().send(JobEventEndpoint.ECB_JOB_PROGRESS, event));
            // The timed get fails the test instead of hanging if the event never arrives.
            assertEquals(event.toJson(), received.get(10, TimeUnit.SECONDS).toJson());
        } finally {
            // Closing in finally and waiting for it keeps the Vert.x threads from outliving the
            // test.
            vertx.close().toCompletionStage().toCompletableFuture().get(10, TimeUnit.SECONDS);
        }
    }
}
