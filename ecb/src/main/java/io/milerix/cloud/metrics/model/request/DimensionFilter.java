/*
 * Wraps one filter string as a Vert.x data object, with a generated converter for JSON.
 * MetricsQuery carries it, but getMongoQuery does not read it.
 */
package io.milerix.cloud.metrics.model.request;

import io.vertx.codegen.annotations.DataObject;
import io.vertx.core.json.JsonObject;

@DataObject(generateConverter = true)
public class DimensionFilter {
  String filter;

  public DimensionFilter(String filter) {
    this.filter = filter;
  }

  public DimensionFilter(JsonObject jsonObject) {
    DimensionFilterConverter.fromJson(jsonObject, this);
  }

  public JsonObject toJson() {
    JsonObject json = new JsonObject();
    DimensionFilterConverter.toJson(this, json);
    return json;
  }

  public String getFilter() {
    return filter;
  }

  public void setFilter(String filter) {
    this.filter = filter;
  }
}
