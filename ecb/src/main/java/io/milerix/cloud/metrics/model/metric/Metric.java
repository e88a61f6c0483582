/*
 * A single named, dimensioned value at a point in time, kept as a data object that the generated
 * MetricConverter moves to and from JSON. The time is held as a MongoDB extended-JSON date object,
 * {"$date": ISO string}, so the JSON form can go to the database unchanged. The Instant-based
 * constructor and setTimeInstant build that object, and getTimeInstant parses it back. toCSVString
 * writes one row whose columns follow getCSVHeader. Full equality includes the time, while
 * equalsIgnoreTime leaves it out.
 */
package io.milerix.cloud.metrics.model.metric;

import io.vertx.codegen.annotations.DataObject;
import io.vertx.core.json.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * The metric object stored in MongoDB.
 *
 */
@DataObject(generateConverter = true)
public class Metric {

  String name;
  /**
   * Shape {"$date": ISO-8601 instant}. getTimeInstant and toCSVString both read the "$date" key.
   */
  JsonObject time;
  List<Dimension> dimensions;
  Double value;

  private static final String DEFAULT_LVL_1_SEPARATOR = ",";
  private static final String DEFAULT_LVL_2_SEPARATOR = ";";

  public Metric(String name, Instant time, List<Dimension> dimensions, Double value) {
    this.name = name;
    this.dimensions = dimensions;
    this.value = value;
    setTimeInstant(time);
  }

  public Metric(String name, JsonObject time, List<Dimension> dimensions, Double value) {
    this.name = name;
    this.time = time;
    this.dimensions = dimensions;
    this.value = value;
  }

  public Metric(JsonObject jsonObject) {
    MetricConverter.fromJson(jsonObject, this);
  }

  public JsonObject toJson() {
    JsonObject json = new JsonObject();
    MetricConverter.toJson(this, json);
    return json;
  }

  @Override
  public String toString() {
    return toJson().encodePrettily();
  }

  public static String getCSVHeader() {
    return "dimensions,time,name,value";
  }

  public String toCSVString() {
    return toCSVString(DEFAULT_LVL_1_SEPARATOR, DEFAULT_LVL_2_SEPARATOR);
  }

  /**
   * Dimensions are joined with lvl2_separator and the row's columns with lvl1_separator. Two
   * dimensions a and b give "a;b,<time>,name,value" with the defaults, and an empty list gives a
   * row that starts with a comma. A null dimensions list throws NullPointerException. The time is
   * shown as an offset date-time in the system default zone.
   */
  public String toCSVString(String lvl1_separator, String lvl2_separator) {
    StringBuilder sb = new StringBuilder();
    Iterator<Dimension> iter = dimensions.iterator();
    while (iter.hasNext()) {
      sb.append(iter.next().toKeyValuePair());
      if (iter.hasNext()) {
        sb.append(lvl2_separator);
      }
    }
    sb.append(lvl1_separator);
    sb.append(time.getInstant("$date").atZone(ZoneId.systemDefault()).toOffsetDateTime());
    sb.append(lvl1_separator);
    sb.append(name).append(lvl1_separator);
    sb.append(value);
    return sb.toString();
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public List<Dimension> getDimensions() {
    return dimensions;
  }

  public void setDimensions(List<Dimension> dimensions) {
    this.dimensions = dimensions;
  }

  public Double getValue() {
    return value;
  }

  public void setValue(Double value) {
    this.value = value;
  }

  public JsonObject getTime() {
    return time;
  }

  public void setTime(JsonObject time) {
    this.time = time;
  }

  /**
   * Instant.parse throws DateTimeParseException if "$date" is not an ISO-8601 instant.
   */
  public Instant getTimeInstant() {
    return Instant.parse(time.getString("$date"));
  }

  public void setTimeInstant(Instant time) {
    this.time = new JsonObject().put("$date", time.toString());
  }

  /**
   * Equality check that ignores timestamps.
   */
  public boolean equalsIgnoreTime(Object o) {
    // The exact getClass check means a subclass instance never matches.
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Metric metric = (Metric) o;
    return Objects.equals(name, metric.name)
        && Objects.equals(dimensions, metric.dimensions)
        && Objects.equals(value, metric.value);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Metric metric = (Metric) o;
    return Objects.equals(name, metric.name)
        && Objects.equals(time, metric.time)
        && Objects.equals(dimensions, metric.dimensions)
        && Objects.equals(value, metric.value);
  }

  /**
   * Includes time, matching equals. Metrics that are equal only under equalsIgnoreTime can hash
   * differently.
   */
  @Override
  public int hashCode() {
    return Objects.hash(name, time, dimensions, value);
  }
}
