/*
 * Describes a metrics lookup: an optional name, a dimension filter and a time range. getMongoQuery
 * turns the name and range into a MongoDB filter. Constructors that take fewer arguments leave the
 * other fields null.
 */
package io.milerix.cloud.metrics.model.request;

import io.milerix.cloud.metrics.model.common.TimeRange;
import io.vertx.codegen.annotations.DataObject;
import io.vertx.core.json.JsonObject;

@DataObject(generateConverter = true)
public class MetricsQuery {
  String name;
  DimensionFilter dimensionFilter;
  TimeRange timeRange;

  public MetricsQuery(String name, DimensionFilter dimensionFilter, TimeRange timeRange) {
    this.name = name;
    this.dimensionFilter = dimensionFilter;
    this.timeRange = timeRange;
  }

  public MetricsQuery(String name, TimeRange timeRange) {
    this.name = name;
    this.timeRange = timeRange;
  }

  public MetricsQuery(TimeRange timeRange) {
    this.timeRange = timeRange;
  }

  public MetricsQuery(JsonObject jsonObject) {
    MetricsQueryConverter.fromJson(jsonObject, this);
  }

  public JsonObject toJson() {
    JsonObject json = new JsonObject();
    MetricsQueryConverter.toJson(this, json);
    return json;
  }

  /**
   * Adds only the fields that are set. A name "cpu" with a range gives
   * {"name":"cpu","time":{"$gte":…,"$lte":…}}. With neither, the empty object matches every
   * document. The dimension filter is not added.
   */
  public JsonObject getMongoQuery() {
    JsonObject query = new JsonObject();
    if (name != null && !name.isEmpty()) {
      query.put("name", name);
    }
    if (timeRange != null) {
      query.put("time", timeRange.buildMongoFilter());
    }
    return query;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public DimensionFilter getDimensionFilter() {
    return dimensionFilter;
  }

  public void setDimensionFilter(DimensionFilter dimensionFilter) {
    this.dimensionFilter = dimensionFilter;
  }
}
