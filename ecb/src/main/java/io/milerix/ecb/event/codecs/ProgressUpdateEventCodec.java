package io.milerix.ecb.event.codecs;

import io.milerix.ecb.job.progress.ProgressUpdateEvent;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.eventbus.MessageCodec;
import io.vertx.core.json.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Length-prefixed wire format: a 4-byte int holding the JSON byte length, then the JSON text
 * itself.
 */
public class ProgressUpdateEventCodec implements MessageCodec<ProgressUpdateEvent, ProgressUpdateEvent> {
    @Override
    public void encodeToWire(Buffer buffer, ProgressUpdateEvent progressUpdateEvent) {
        JsonObject jsonToEncode = progressUpdateEvent.toJson();
        // Encode object to string
        String jsonToStr = jsonToEncode.encode();
        // Length of JSON: is NOT characters count
        int length = jsonToStr.getBytes(StandardCharsets.UTF_8).length;

        // Write data into given buffer
        buffer.appendInt(length);
        buffer.appendString(jsonToStr);
    }

    @Override
    public ProgressUpdateEvent decodeFromWire(int pos, Buffer buffer) {
        // The string spans from pos + 4 to pos + 4 + length; with pos 0 and length 10 that is
        // bytes 4 to 14.
        // Length of JSON
        int length = buffer.getInt(pos);

        // Get JSON string by it`s length
        // Jump over the length, an int of Integer.BYTES (4) bytes
        String jsonStr = buffer.getString(pos + Integer.BYTES, pos + Integer.BYTES + length);
        JsonObject contentJson = new JsonObject(jsonStr);

        return new ProgressUpdateEvent(contentJson);
    }

    @Override
    public ProgressUpdateEvent transform(ProgressUpdateEvent progressUpdateEvent) {
        // Local delivery hands over the same instance, so sender and receiver share one object.
        return progressUpdateEvent;
    }

    @Override
    public String name() {
        return this.getClass().getSimpleName();
    }

    @Override
    public byte systemCodecID() {
        // -1 marks a user-defined codec to Vert.x.
        return -1;
    }
}
