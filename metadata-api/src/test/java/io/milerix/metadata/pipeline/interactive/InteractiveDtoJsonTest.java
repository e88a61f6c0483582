/*
 * Reads two interactive request classes from snake_case JSON and writes an error wrapper to a JSON
 * tree. Each case checks which key every property maps to, and what a property holds when its key
 * is absent.
 */
package io.milerix.metadata.pipeline.interactive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.milerix.metadata.pipeline.interactive.request.dto.GetSampleRequest;
import io.milerix.metadata.pipeline.interactive.request.dto.ValidatePipelineRequest;
import io.milerix.metadata.pipeline.interactive.response.dto.ErrorWrapper;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class InteractiveDtoJsonTest {

    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void getSampleRequestKeepsDefaultsForAbsentKeys() throws Exception {
        // Only four keys are given, so the later assertions pin the field defaults: getData true,
        // graph data false, pro mode true, limit 25 and batch engine null.
        GetSampleRequest request = mapper.readValue("{\"pipeline_id\": \"p1\", \"node_id\": \"n1\", \"view_sql\": true,"
                + " \"entity_configs\": [{\"key\": \"a\", \"value\": \"1\"}]}", GetSampleRequest.class);
        assertEquals("p1", request.getPipelineId());
        assertEquals("n1", request.getNodeId());
        assertTrue(request.isViewSql());
        // Entity configs arrive as key/value pairs but are read through getName, so the JSON key
        // named key binds to the name property.
        assertEquals("a", request.getEntityConfigs().get(0).getName());
        assertEquals("1", request.getEntityConfigs().get(0).getValue());
        assertTrue(request.isGetData());
        assertFalse(request.isGetGraphData());
        assertTrue(request.isProMode());
        assertEquals(25, request.getLimit());
        assertNull(request.getBatchEngine());
    }

    @Test
    void validatePipelineRequestBindsItsKeys() throws Exception {
        ValidatePipelineRequest request = mapper.readValue("{\"job_id\": \"j1\", \"pipeline_spec\": {\"nodes\": []},"
                + " \"pipeline_parameters\": [{\"key\": \"run_date\", \"value\": \"today\"}]}",
                ValidatePipelineRequest.class);
        assertEquals("j1", request.getJobId());
        // pipeline_spec binds as a generic map, so the empty JSON array becomes an empty List and
        // equality with Map.of holds.
        assertEquals(Map.of("nodes", List.of()), request.getPipelineSpec());
        assertEquals("run_date", request.getPipelineParameters().get(0).getName());
        // Keys absent from this request leave entityConfigs and batchEngine null, with no default
        // filled in.
        assertNull(request.getEntityConfigs());
        assertNull(request.getBatchEngine());
    }

    @Test
    void errorWrapperIsWrittenUnderItsKeys() throws Exception {
        ErrorWrapper error = new ErrorWrapper();
        error.setErrorNodeId("n1");
        error.setErrorCode(400);
        error.setDetailedMessage("column missing");
        JsonNode json = mapper.valueToTree(error);
        // error_title is never set, yet it is written with a fixed default text.
        assertEquals("Something went wrong!", json.get("error_title").asText());
        assertEquals("n1", json.get("error_node_id").asText());
        assertEquals(400, json.get("error_code").asInt());
        assertEquals("column missing", json.get("error_description").asText());
        // error_property is unset but still written as JSON null, so null fields are kept. With
        // title, node id, code and description, that makes exactly five keys.
        assertTrue(json.get("error_property").isNull());
        assertEquals(5, json.size());
    }
}
