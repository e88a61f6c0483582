/*
 * Holds an inclusive span between two instants and turns it into a MongoDB range condition. The
 * span comes from calendar-day strings, from two instants, or from JSON through the Vert.x
 * generated converter. buildMongoFilter needs both ends set.
 */
package io.milerix.cloud.metrics.model.common;

import io.vertx.codegen.annotations.DataObject;
import io.vertx.core.json.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;

@DataObject(generateConverter = true)
public class TimeRange {
  Instant startTime;
  Instant endTime;

  /**
   * Expects ISO dates such as yyyy-MM-dd, read in the system default zone. The start is that day's
   * midnight and the end is LocalTime.MAX, 23:59:59.999999999, so the same string for both covers
   * one whole day.
   */
  public TimeRange(String startTime, String endTime) {
    this.startTime =
        LocalDate.parse(startTime)
            .atTime(LocalTime.MIDNIGHT)
            .atZone(ZoneId.systemDefault())
            .toInstant();
    this.endTime =
        LocalDate.parse(endTime).atTime(LocalTime.MAX).atZone(ZoneId.systemDefault()).toInstant();
  }

  public TimeRange(JsonObject jsonObject) {
    TimeRangeConverter.fromJson(jsonObject, this);
  }

  public JsonObject toJson() {
    JsonObject json = new JsonObject();
    TimeRangeConverter.toJson(this, json);
    return json;
  }

  public TimeRange(Instant startTime, Instant endTime) {
    this.startTime = startTime;
    this.endTime = endTime;
  }

  public Instant getStartTime() {
    return startTime;
  }

  public Instant getEndTime() {
    return endTime;
  }

  public void setStartTime(Instant startTime) {
    this.startTime = startTime;
  }

  public void setEndTime(Instant endTime) {
    this.endTime = endTime;
  }

  /**
   * Both bounds are inclusive and sent as {"$date": ISO-8601 UTC string}. A null start or end
   * throws NullPointerException at toString.
   */
  public JsonObject buildMongoFilter() {
    JsonObject filter = new JsonObject();
    filter.put("$gte", new JsonObject().put("$date", startTime.toString()));
    filter.put("$lte", new JsonObject().put("$date", endTime.toString()));
    return filter;
  }
}
