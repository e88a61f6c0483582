/*
 * Wraps the list of metrics a query matched and hands JSON reading and writing to
 * FilteredMetricsListConverter. The list constructor and setMetrics both store the given list
 * itself, so later changes to that list show through.
 */
package io.milerix.cloud.metrics.model.response;

import io.milerix.cloud.metrics.model.metric.Metric;
import io.vertx.codegen.annotations.DataObject;
import io.vertx.core.json.JsonObject;

import java.util.List;

/**
 * The metrics that a MetricsQuery matched.
 */
@DataObject(generateConverter = true)
public class FilteredMetricsList {
  List<Metric> metrics;

  public FilteredMetricsList(List<Metric> metrics) {
    this.metrics = metrics;
  }

  public FilteredMetricsList(JsonObject jsonObject) {
    FilteredMetricsListConverter.fromJson(jsonObject, this);
  }

  public JsonObject toJson() {
    JsonObject json = new JsonObject();
    FilteredMetricsListConverter.toJson(this, json);
    return json;
  }

  public List<Metric> getMetrics() {
    return metrics;
  }

  public void setMetrics(List<Metric> metrics) {
    this.metrics = metrics;
  }
}
