/*
 * Saves JobEntity records of several job types through the JobDAO from MetadataAccessFactory and
 * reads them back from the in-memory store that NativeStore starts. The static start hook runs
 * NativeStore.start before asking the factory for the DAO, so the factory is configured before any
 * test uses it. The job helper builds every record. The tests check that each Params subclass
 * comes back as the class that was written, with its nested lists and maps intact. The first test
 * also takes its record through a filtered get, an update and a remove.
 */
package io.milerix.metadata.repo.impl.mongo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.milerix.metadata.api.dao.jobs.JobDAO;
import io.milerix.metadata.impl.dto.job.ClusterTemplate;
import io.milerix.metadata.impl.dto.job.JobEntity;
import io.milerix.metadata.impl.dto.job.entity_configs.KVPair;
import io.milerix.metadata.impl.dto.job.export.ExportEntity;
import io.milerix.metadata.impl.dto.job.params.DeleteEntityParams;
import io.milerix.metadata.impl.dto.job.params.Params;
import io.milerix.metadata.impl.dto.job.params.PipelineParams;
import io.milerix.metadata.impl.dto.job.params.SampleJobParams;
import io.milerix.metadata.impl.dto.tables.PipelineTableEntity;
import io.milerix.metadata.repo.impl.MetadataAccessFactory;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JobDAOTest {

    private static JobDAO<JobEntity> jobs;

    @BeforeAll
    static void start() {
        // Must come before getJob: the factory's static getters use the instance NativeStore.start
        // creates, and start builds that instance only if no earlier test class in this JVM did.
        NativeStore.start();
        jobs = MetadataAccessFactory.getJob();
    }

    /**
     * Each call draws a new random entityId, so a filter on entityId matches only the job built
     * here even though all tests share one database.
     */
    private static JobEntity job(String jobType, Params params) {
        JobEntity job = new JobEntity();
        job.setJobType(jobType);
        job.setEntityId(new ObjectId().toHexString());
        job.setEntityType("pipeline");
        job.setStatus("pending");
        // A fixed date one second after the epoch lets the read-back value be compared with
        // equals.
        job.setCreatedAt(new Date(1_000L));
        job.setParams(params);
        return job;
    }

    private static KVPair pair(String name, String value) {
        KVPair pair = new KVPair();
        pair.setName(name);
        pair.setValue(value);
        return pair;
    }

    @Test
    void pipelineBuildJobIsSavedFoundUpdatedAndRemoved() {
        PipelineParams params = new PipelineParams();
        params.setPipelineId("p1");
        params.setPipelineVersionName(3);
        // The model is stored as a JSON string, and the check after reading only looks for the
        // nodes key inside it.
        params.setModel("{\"nodes\": [1, 2]}");
        params.setTables(List.of(new JSONObject(Map.of("table_id", "t1"))));
        ExportEntity export = new ExportEntity();
        export.setEntityId(new ObjectId().toHexString());
        export.setExportConfiguration(Map.of("sync_type", "full"));
        params.setTargetTables(List.of(export));
        params.setPipelineParameters(List.of(pair("run_date", "2024-01-01")));
        ClusterTemplate cluster = new ClusterTemplate();
        cluster.setClusterName("small");
        params.setClusterTemplate(cluster);
        JobEntity job = job("pipeline_build", params);

        // save returns the new id, which is written back onto the entity so the later update and
        // remove address this record.
        job.setId(jobs.save(job));
        JobEntity saved = jobs.getOne(job.getId());
        assertEquals(job.getEntityId(), saved.getEntityId());
        assertEquals(new Date(1_000L), saved.getCreatedAt());
        PipelineParams savedParams = assertInstanceOf(PipelineParams.class, saved.getParams());
        assertEquals(3, savedParams.getPipelineVersionName());
        assertTrue(savedParams.getModel().contains("\"nodes\""));
        assertEquals("t1", savedParams.getTables().get(0).get("table_id"));
        assertEquals(export.getEntityId(), savedParams.getTargetTables().get(0).getEntityId());
        assertEquals("full", savedParams.getTargetTables().get(0).getExportConfiguration().get("sync_type"));
        assertEquals("2024-01-01", savedParams.getPipelineParameters().get(0).getValue());
        assertEquals("small", savedParams.getClusterTemplate().getClusterName());

        JSONObject byEntity = new JSONObject();
        byEntity.put("entityId", job.getEntityId());
        // The random entityId makes this job the only match, so index 0 is it.
        assertEquals(job.getId(), jobs.get(byEntity).get(0).getId());

        job.setStatus("completed");
        job.setPercentCompleted(100);
        // Only status and progress change; the params check below shows that an update keeps the
        // nested params.
        jobs.update(job);
        JobEntity updated = jobs.getOne(job.getId());
        assertEquals("completed", updated.getStatus());
        assertEquals(100, updated.getPercentCompleted());
        assertEquals("p1", ((PipelineParams) updated.getParams()).getPipelineId());

        jobs.remove(job);
        // After removal the same filter yields an empty list, not null.
        assertTrue(jobs.get(byEntity).isEmpty());
    }

    @Test
    void eachOtherJobTypeKeepsItsParams() {
        // The pipeline_metadata type reuses PipelineParams with only a version id set.
        PipelineParams metadata = new PipelineParams();
        metadata.setPipelineVersionId("v2");
        PipelineParams savedMetadata = (PipelineParams) saveAndRead("pipeline_metadata", metadata);
        assertEquals("v2", savedMetadata.getPipelineVersionId());

        PipelineTableEntity table = new PipelineTableEntity();
        table.setId(new ObjectId().toHexString());
        SampleJobParams sample = new SampleJobParams();
        sample.setTables(List.of(table));
        sample.setBatchEngine("spark");
        sample.setEntityConfigs(List.of(pair("limit", "10")));
        SampleJobParams savedSample = (SampleJobParams) saveAndRead("generate_sample", sample);
        assertEquals(table.getId(), savedSample.getTables().get(0).getId());
        assertEquals("spark", savedSample.getBatchEngine());
        assertEquals("limit", savedSample.getEntityConfigs().get(0).getName());

        DeleteEntityParams delete = new DeleteEntityParams();
        delete.setEntityId("e1");
        delete.setPurgeMetaData(true);
        delete.setPurgeData(true);
        delete.setMlEngine("sparkml");
        delete.setEntityConfigs(List.of(pair("keep.audit", "false")));
        DeleteEntityParams savedDelete = (DeleteEntityParams) saveAndRead("delete_entity", delete);
        assertEquals("e1", savedDelete.getEntityId());
        assertEquals(true, savedDelete.getPurgeMetaData());
        assertEquals(true, savedDelete.getPurgeData());
        assertEquals("sparkml", savedDelete.getMlEngine());
        assertEquals("false", savedDelete.getEntityConfigs().get(0).getValue());
        // deployMode is never set, so it must stay null after the round trip.
        assertNull(savedDelete.getDeployMode());
    }

    /**
     * Saves a fresh job of the given type, reads it by the returned id, checks the type string and
     * hands back the params for the caller to cast; a cast to the wrong class fails with
     * ClassCastException.
     */
    private static Params saveAndRead(String jobType, Params params) {
        JobEntity saved = jobs.getOne(jobs.save(job(jobType, params)));
        assertEquals(jobType, saved.getJobType());
        return saved.getParams();
    }
}
