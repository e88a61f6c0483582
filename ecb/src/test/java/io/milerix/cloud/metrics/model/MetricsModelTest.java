/*
 * Checks that the metrics model survives conversion to JSON text and back, and that Metric renders
 * the expected CSV row.
 */
package io.milerix.cloud.metrics.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.milerix.cloud.metrics.model.common.TimeRange;
import io.milerix.cloud.metrics.model.metric.Dimension;
import io.milerix.cloud.metrics.model.metric.Metric;
import io.milerix.cloud.metrics.model.request.DimensionFilter;
import io.milerix.cloud.metrics.model.request.MetricsQuery;
import io.milerix.cloud.metrics.model.response.FilteredMetricsList;
import io.vertx.core.json.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.util.List;

import org.junit.jupiter.api.Test;

class MetricsModelTest {

    private static final Instant TIME = Instant.parse("2024-03-01T10:00:00Z");

    private static Metric metric() {
        return new Metric("rows", TIME, List.of(new Dimension("job", "job1"), new Dimension("entity", "orders")), 42.0);
    }

    @Test
    void metricGoesToJsonAndBackAndToItsCsvRow() {
        // Encoding to a string and parsing it again forces every value through JSON text rather
        // than leaving Java objects inside the JsonObject.
        assertEquals(metric(), new Metric(new JsonObject(metric().toJson().encode())));
        // The expected row is the dimensions as key=value pairs joined by semicolons, then the
        // time as an offset date-time in the JVM's default zone, then name and value, so the test
        // holds in any zone.
        assertEquals("job=job1;entity=orders," + TIME.atZone(ZoneId.systemDefault()).toOffsetDateTime() + ",rows,42.0",
                metric().toCSVString());
    }

    @Test
    void metricsQueryKeepsItsMongoQueryThroughJson() {
        MetricsQuery query = new MetricsQuery("rows", new DimensionFilter("job=job1"), new TimeRange("2024-03-01", "2024-03-02"));

        MetricsQuery back = new MetricsQuery(new JsonObject(query.toJson().encode()));

        // Confirms that the built query filters on time before comparing it after the round trip.
        assertTrue(query.getMongoQuery().containsKey("time"));
        assertEquals(query.getMongoQuery(), back.getMongoQuery());
        // The filter string comes back unchanged through DimensionFilter's JSON.
        assertEquals("job=job1", back.getDimensionFilter().getFilter());
    }

    @Test
    void filteredMetricsListRoundTrips() {
        FilteredMetricsList list = new FilteredMetricsList(List.of(metric(), metric()));
        // Two equal metrics show that duplicates in the list both survive.
        assertEquals(list.getMetrics(), new FilteredMetricsList(new JsonObject(list.toJson().encode())).getMetrics());
    }
}
