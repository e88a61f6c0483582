/*
 * Exercises the metadata DAOs end to end over HTTP: MetadataAccessFactory is configured once, in
 * @BeforeAll, to point at a MetadataRestStub. Each test then goes through the factory's static
 * getters to the stub's in-memory MongoDB. All tests share that one store and its data outlives
 * each test, so every test keys its documents on freshly generated ObjectIds so that the others'
 * data cannot match its queries. The configuring getInstance(props) call has to happen before any
 * getter is used.
 */
package io.milerix.metadata.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mongodb.BasicDBObject;

import io.milerix.metadata.impl.dto.control_table.ControlTableEntity;
import io.milerix.metadata.impl.dto.job.JobEntity;
import io.milerix.metadata.impl.dto.run_details.RunDetails;
import io.milerix.metadata.repo.impl.MetadataAccessFactory;
import io.milerix.stubs.MetadataRestStub;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The REST path: MetadataAccessFactory with its default RestMetadataService, against the stand-in
 * in stubs/ started on free loopback ports.
 */
class RestMetadataServiceTest {

    /**
     * One stub, and so one in-memory database, for the whole class; stop() shuts it down after the
     * last test.
     */
    private static MetadataRestStub stub;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 for both servers lets the OS pick free ports; the real HTTP port is read back
        // below for the client.
        stub = new MetadataRestStub(0, 0);
        Properties props = new Properties();
        props.setProperty(MetaDBRestClient.METADB_SERVICE_REST_HOST, "127.0.0.1");
        props.setProperty(MetaDBRestClient.METADB_SERVICE_REST_PORT, String.valueOf(stub.getHttpPort()));
        props.setProperty(MetaDBRestClient.METADB_SERVICE_DELEGATION_TOKEN, "token");
        // The retry settings are kept small so that the refused call in the last test fails
        // without a long wait.
        props.setProperty(MetaDBRestClient.METADB_SERVICE_REST_CLIENT_RETRY_COUNT, "1");
        props.setProperty(MetaDBRestClient.METADB_SERVICE_REST_CLIENT_RETRY_INTERVAL, "10");
        // The returned instance is not kept, because the tests reach the configured factory
        // through its static getters.
        MetadataAccessFactory.getInstance(props);
    }

    @AfterAll
    static void stop() {
        stub.stop();
    }

    @Test
    void jobIsSavedReadUpdatedAndRemoved() {
        JobEntity job = new JobEntity();
        job.setEntityId(new ObjectId().toHexString());
        job.setJobType("pipeline_build");
        job.setStatus("pending");
        // save hands back the id that getOne later looks up.
        String id = MetadataAccessFactory.getJob().save(job);

        JobEntity read = MetadataAccessFactory.getJob().getOne(id);
        assertEquals(job.getEntityId(), read.getEntityId());
        read.setStatus("completed");
        MetadataAccessFactory.getJob().update(read);
        JSONObject byEntity = new JSONObject();
        byEntity.put("entityId", job.getEntityId());
        // The entityId is a fresh ObjectId, so exactly one stored job can match this query.
        List<JobEntity> jobs = MetadataAccessFactory.getJob().get(byEntity);
        assertEquals(1, jobs.size());
        assertEquals("completed", jobs.get(0).getStatus());

        MetadataAccessFactory.getJob().remove(read);
        // The same query is repeated after remove and must now find nothing.
        assertEquals(0, MetadataAccessFactory.getJob().get(byEntity).size());
    }

    @Test
    void controlTableEntriesComeNewestFirst() {
        String pipelineId = new ObjectId().toHexString();
        // The entries are saved out of order (1000, 3000, 2000), so the expected 3000, 2000, 1000
        // can only come from getAndSort ordering by end date descending, not from insertion order.
        for (long endDate : new long[] {1000L, 3000L, 2000L}) {
            ControlTableEntity entry = new ControlTableEntity();
            entry.setJobId(new ObjectId().toHexString());
            entry.setJobType("pipeline_build");
            entry.setPipelineId(pipelineId);
            entry.setEndDate(new Date(endDate));
            MetadataAccessFactory.getControlTable().save(entry);
        }
        List<ControlTableEntity> sorted = MetadataAccessFactory.getControlTable().getAndSort(pipelineId, "pipeline_build");
        assertEquals(List.of(3000L, 2000L, 1000L), sorted.stream().map(e -> e.getEndDate().getTime()).toList());
    }

    @Test
    void pendingCdcsAreCountedByTable() {
        ObjectId tableId = new ObjectId();
        // These documents are written straight through the service, bypassing the DAO. Two share
        // tableId and the third gets its own id, so count must give 2 for tableId's hex string.
        MetadataAccessFactory.getInstance().getMetaDataService().insert("pending_cdcs", new BasicDBObject("table_id", tableId));
        MetadataAccessFactory.getInstance().getMetaDataService().insert("pending_cdcs", new BasicDBObject("table_id", tableId));
        MetadataAccessFactory.getInstance().getMetaDataService().insert("pending_cdcs", new BasicDBObject("table_id", new ObjectId()));
        assertEquals(2L, MetadataAccessFactory.getPendingCDC().count(tableId.toHexString()));
    }

    @Test
    void runDetailsUpsertInsertsThenUpdatesByIwJobId() {
        RunDetails runDetails = new RunDetails();
        runDetails.setIwJobId(new ObjectId().toHexString());
        runDetails.setStatus("running");
        String id = MetadataAccessFactory.getRunDetailsDAO().upsertRunDetails(runDetails);

        runDetails.setStatus("finished");
        // The second upsert carries the same IwJobId, so getting back the first id shows that the
        // stored record was updated rather than inserted again.
        assertEquals(id, MetadataAccessFactory.getRunDetailsDAO().upsertRunDetails(runDetails));
        RunDetails stored = MetadataAccessFactory.getRunDetailsDAO().findRunDetails(runDetails.getIwJobId());
        assertEquals(id, stored.getId());
        assertEquals("finished", stored.getStatus());
    }

    @Test
    void aRefusedCallFailsOnceRetriesAreSpent() {
        JSONObject query = new JSONObject();
        // MongoDB refuses the unknown query operator, so the stub answers this find with status
        // 500.
        query.put("table_id", new JSONObject(Map.of("$unknownOperator", 1)));
        RuntimeException e = assertThrows(RuntimeException.class, () -> MetadataAccessFactory.getPendingCDC().get(query));
        assertEquals("Metadata call failed with status code 500", e.getMessage());
    }
}
