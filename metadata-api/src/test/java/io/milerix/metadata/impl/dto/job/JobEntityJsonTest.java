/*
 * Checks that Jackson turns a job document into a JobEntity whose params object has the class
 * picked by the jobType inside params. A helper builds the JSON with the same jobType at top level
 * and inside params. Each case therefore differs only in its type name and extra params members.
 */
package io.milerix.metadata.impl.dto.job;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.InvalidTypeIdException;

import io.milerix.metadata.impl.dto.job.params.DeleteEntityParams;
import io.milerix.metadata.impl.dto.job.params.PipelineParams;
import io.milerix.metadata.impl.dto.job.params.SampleJobParams;

import org.junit.jupiter.api.Test;

class JobEntityJsonTest {

    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * params is a fragment of JSON members spliced after the inner jobType member, so it must be
     * non-empty and must not begin with a comma, or the text is not valid JSON.
     */
    private JobEntity read(String jobType, String params) throws Exception {
        return mapper.readValue("{\"_id\": \"j1\", \"jobType\": \"" + jobType + "\", \"status\": \"pending\","
                + " \"params\": {\"jobType\": \"" + jobType + "\", " + params + "}}", JobEntity.class);
    }

    @Test
    void paramsTakeTheClassTheJobTypeNames() throws Exception {
        JobEntity build = read("pipeline_build", "\"pipelineId\": \"p1\", \"pipelineVersionName\": 2,"
                + " \"pipeline_parameters\": [{\"key\": \"run_date\", \"value\": \"today\"}]");
        assertEquals("j1", build.getId());
        assertEquals("pipeline_build", build.getJobType());
        PipelineParams pipeline = assertInstanceOf(PipelineParams.class, build.getParams());
        assertEquals(2, pipeline.getPipelineVersionName());
        // pipeline_parameters entries are written as key/value pairs and the value comes back
        // through getValue.
        assertEquals("today", pipeline.getPipelineParameters().get(0).getValue());

        SampleJobParams sample = assertInstanceOf(SampleJobParams.class,
                read("generate_sample", "\"batch_engine\": \"spark\", \"tables\": [{\"id\": \"t1\"}]").getParams());
        assertEquals("t1", sample.getTables().get(0).getId());

        DeleteEntityParams delete = assertInstanceOf(DeleteEntityParams.class,
                read("delete_entity", "\"entityId\": \"e1\", \"purgeHDFSData\": true").getParams());
        // The JSON key purgeHDFSData binds to the property read through getPurgeData.
        assertEquals(true, delete.getPurgeData());
    }

    @Test
    void anUnlistedJobTypeFails() {
        // compact is not a listed type id, so Jackson rejects the params with
        // InvalidTypeIdException instead of picking any default class.
        assertThrows(InvalidTypeIdException.class, () -> read("compact", "\"entityId\": \"e1\""));
    }
}
