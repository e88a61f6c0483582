/*
 * Holds one key and value that a metric is broken down by, and converts it to and from a JSON
 * object with "key" and "value" fields and to a "key=value" string. Equality and hashing use both
 * fields, so dimensions compare by content.
 */
package io.milerix.cloud.metrics.model.metric;

import io.vertx.codegen.annotations.DataObject;
import io.vertx.core.json.JsonObject;

import java.util.Objects;

/**
 * One key and value that a metric is broken down by.
 */
@DataObject
public class Dimension {

  String key;
  String value;

  public Dimension(String key, String value) {
    this.key = key;
    this.value = value;
  }

  public Dimension(JsonObject jsonObject) {
    this(jsonObject.getString("key"), jsonObject.getString("value"));
  }

  public JsonObject toJson() {
    return new JsonObject().put("key", key).put("value", value);
  }

  /**
   * A null part prints as "null", e.g. key job with no value gives "job=null".
   */
  public String toKeyValuePair() {
    return key + "=" + value;
  }

  public String getKey() {
    return key;
  }

  public String getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Dimension dimension = (Dimension) o;
    return Objects.equals(key, dimension.key) && Objects.equals(value, dimension.value);
  }

  @Override
  public int hashCode() {
    return Objects.hash(key, value);
  }
}
