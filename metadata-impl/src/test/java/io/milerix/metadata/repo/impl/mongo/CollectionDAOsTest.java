/*
 * Runs each collection DAO from the access factory against one store, started once for the class.
 * Each case saves entities, reads them back by id and by filter, then removes them. Filters are
 * single-key JSON objects: some keys are queried with ids wrapped as {"$oid": hex}, others with
 * plain strings, depending on the collection. Fresh ObjectId hex strings keep each test's records
 * apart, so tests share the store without matching each other's data.
 */
package io.milerix.metadata.repo.impl.mongo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mongodb.BasicDBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.analytics.AnalyticsModelDAO;
import io.milerix.metadata.api.dao.controltables.ControlTableDAO;
import io.milerix.metadata.api.dao.domains.DomainDAO;
import io.milerix.metadata.api.dao.job_summary.JobSummaryDAO;
import io.milerix.metadata.api.dao.metrics.TableMetricsDAO;
import io.milerix.metadata.api.dao.notifications.NotificationDAO;
import io.milerix.metadata.api.dao.pipeline_properties.PipelinePropertiesDAO;
import io.milerix.metadata.api.dao.pipeline_versions.PipelineVersionsDAO;
import io.milerix.metadata.api.dao.pipelines.PipelineDAO;
import io.milerix.metadata.api.dao.run_details.RunDetailsDAO;
import io.milerix.metadata.api.dao.sources.SourceDAO;
import io.milerix.metadata.impl.dto.analytics_model.AnalyticsModelEntity;
import io.milerix.metadata.impl.dto.analytics_model.feature.FeatureProperties;
import io.milerix.metadata.impl.dto.control_table.ControlTableEntity;
import io.milerix.metadata.impl.dto.domains.DomainEntity;
import io.milerix.metadata.impl.dto.job_summary.JobSummary;
import io.milerix.metadata.impl.dto.metrics.TableMetrics;
import io.milerix.metadata.impl.dto.notifications.Notification;
import io.milerix.metadata.impl.dto.pipeline_properties.PipelineProperties;
import io.milerix.metadata.impl.dto.pipeline_properties.nodes.NodeProperties;
import io.milerix.metadata.impl.dto.pipeline_versions.PipelineVersions;
import io.milerix.metadata.impl.dto.pipelines.PipelineModelEntity;
import io.milerix.metadata.impl.dto.run_details.RunDetails;
import io.milerix.metadata.impl.dto.sources.SourceEntity;
import io.milerix.metadata.repo.impl.MetadataAccessFactory;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * The other collection DAOs, each through the factory on NativeMetadataService.
 */
class CollectionDAOsTest {

    /**
     * Initialized once when the class loads, before any test asks the factory for a DAO.
     */
    private static final MetaDataService SERVICE = NativeStore.start();

    /**
     * A fresh 24-hex-digit ObjectId string, so one test's records never match another test's
     * filter.
     */
    private static String newId() {
        return new ObjectId().toHexString();
    }

    /**
     * Wraps a single field/value pair in a JSONObject, the filter form the DAO get methods take.
     */
    private static JSONObject filter(String field, Object value) {
        return new JSONObject(Map.of(field, value));
    }

    /**
     * Builds the extended-JSON id form, used for the keys these tests query as ObjectIds.
     */
    private static JSONObject oid(String hex) {
        return new JSONObject(Map.of("$oid", hex));
    }

    @Test
    void tableMetricsAreFoundByTableAndRemovedById() {
        TableMetricsDAO<TableMetrics> dao = MetadataAccessFactory.getTableMetrics();
        TableMetrics metrics = new TableMetrics();
        String tableId = newId();
        metrics.setTableId(tableId);
        metrics.setJobId(newId());
        metrics.setPipelineId(newId());
        metrics.setRowsInserted(5);
        // save returns the new id as a hex string; setting it on the DTO lets the later id
        // comparison and remove(metrics) refer to the stored record.
        metrics.setId(dao.save(metrics));
        JSONObject byTable = filter("table_id", oid(tableId));
        assertEquals(1, dao.get(byTable).size());
        // getOne is given the table id, not the metrics id, and still returns the saved record, so
        // this DAO looks metrics up by table.
        TableMetrics stored = dao.getOne(tableId);
        // rowsDeleted was never set and reads back as 0, not null.
        assertEquals(List.of(metrics.getId(), tableId, 5L, 0L), List.of(stored.getId(), stored.getTableId(),
                stored.getRowsInserted(), stored.getRowsDeleted()));
        dao.remove(metrics);
        assertTrue(dao.get(byTable).isEmpty());
    }

    @Test
    void pipelinesAreFoundAndRemovedByDtoAndById() {
        PipelineDAO<PipelineModelEntity> dao = MetadataAccessFactory.getPipeline();
        PipelineModelEntity pipeline = new PipelineModelEntity();
        pipeline.setName("orders");
        pipeline.setId(dao.save(pipeline));
        // Saving the same DTO again stores a second document with a new id rather than replacing
        // the first, which is why two match by name.
        String secondId = dao.save(pipeline);
        assertEquals("orders", dao.getOne(pipeline.getId()).getName());
        JSONObject byName = filter("name", "orders");
        assertEquals(2, dao.get(byName).size());
        dao.remove(pipeline);
        // The second copy is removed by its id string, the first by the DTO.
        dao.remove(secondId);
        assertTrue(dao.get(byName).isEmpty());
    }

    @Test
    void domainsAreUpdatedAndRemovedByDto() {
        DomainDAO<DomainEntity> dao = MetadataAccessFactory.getDomain();
        DomainEntity domain = new DomainEntity();
        domain.setName("sales");
        domain.setDescription("revenue");
        domain.setCreatedBy("ann");
        domain.setId(dao.save(domain));
        domain.setModifiedBy("bob");
        // After update the read-back holds both the createdBy from save and the new modifiedBy.
        dao.update(domain);
        DomainEntity stored = dao.getOne(domain.getId());
        assertEquals(List.of("sales", "revenue", "ann", "bob"),
                List.of(stored.getName(), stored.getDescription(), stored.getCreatedBy(), stored.getModifiedBy()));
        assertEquals(domain.getId(), dao.get(filter("name", "sales")).get(0).getId());
        dao.remove(stored);
        // After removal getOne returns an object with a null id, not a null reference.
        assertNull(dao.getOne(domain.getId()).getId());
    }

    @Test
    void sourcesAreReadByIdAndFilterAndRemovedByDto() {
        SourceDAO<SourceEntity> dao = MetadataAccessFactory.getSource();
        SourceEntity saved = new SourceEntity();
        saved.setName("crm");
        saved.setSourceSchemaName("crm_db");
        saved.setSourceType("rdbms");
        saved.setSourceSubType("oracle");
        // saved keeps a null id; the test works only with the id that save returns.
        String id = dao.save(saved);
        SourceEntity source = dao.getOne(id);
        assertEquals(List.of("crm", "crm_db", "rdbms", "oracle"), List.of(source.getName(),
                source.getSourceSchemaName(), source.getSourceType(), source.getSourceSubType()));
        assertEquals(id, dao.get(filter("name", "crm")).get(0).getId());
        dao.remove(source);
        // As with domains, a removed source reads back as an object whose id is null.
        assertNull(dao.getOne(id).getId());
    }

    /**
     * Each entry gets its own job id but shares the pipeline and the build job type; endDate is in
     * epoch milliseconds.
     */
    private static ControlTableEntity controlEntry(String pipelineId, long endDate) {
        ControlTableEntity entry = new ControlTableEntity();
        entry.setPipelineId(pipelineId);
        entry.setJobId(newId());
        entry.setJobType("build");
        entry.setEndDate(new Date(endDate));
        return entry;
    }

    @Test
    void controlTableSortsNewestFirstAndRemovesByDtoAndByPipeline() {
        ControlTableDAO<ControlTableEntity> dao = MetadataAccessFactory.getControlTable();
        String pipelineId = newId();
        ControlTableEntity older = controlEntry(pipelineId, 1000L);
        older.setId(dao.save(older));
        dao.save(controlEntry(pipelineId, 2000L));
        // Saved oldest first, returned newest first: the 2000 ms entry precedes the 1000 ms one,
        // so getAndSort orders by end date descending.
        assertEquals(List.of(new Date(2000L), new Date(1000L)),
                dao.getAndSort(pipelineId, "build").stream().map(ControlTableEntity::getEndDate).toList());
        // getOne on this DAO takes a pipeline id, not an entry id.
        assertEquals(pipelineId, dao.getOne(pipelineId).getPipelineId());
        dao.remove(older);
        assertEquals(1, dao.get(filter("pipelineId", oid(pipelineId))).size());
        // remove with a string deletes every entry of that pipeline, while remove with a DTO
        // deleted just one.
        dao.remove(pipelineId);
        assertTrue(dao.getAndSort(pipelineId, "build").isEmpty());
    }

    @Test
    void analyticsModelsAreFoundByPipelineAndByNode() {
        AnalyticsModelDAO<AnalyticsModelEntity> dao = MetadataAccessFactory.getAnalyticsModel();
        String pipelineId = newId();
        AnalyticsModelEntity model = new AnalyticsModelEntity();
        model.setPipelineId(pipelineId);
        model.setAnalyticsModelNodeId("node-1");
        model.setAnalyticsModelName("churn");
        FeatureProperties column = new FeatureProperties();
        // column sets only the prediction flag and unflagged only a name; reading back true then
        // false shows an unset flag comes back false.
        column.setPredictionColumn(true);
        FeatureProperties unflagged = new FeatureProperties();
        unflagged.setColumnName("age");
        model.setAnalyticsModelColumns(List.of(column, unflagged));
        model.setId(dao.save(model));
        assertEquals("churn", dao.getOne(pipelineId, "node-1").getAnalyticsModelName());
        // A lookup by pipeline and node returns null when nothing matches, unlike the id lookups
        // above that return an empty object.
        assertNull(dao.getOne(pipelineId, "node-2"));
        assertEquals(List.of(true, false), dao.getOne(model.getId()).getAnalyticsModelColumns().stream()
                .map(FeatureProperties::isPredictionColumn).toList());
        // get with a string argument filters by pipeline id.
        assertEquals(model.getId(), dao.get(pipelineId).get(0).getId());
        dao.remove(model);
        assertTrue(dao.get(pipelineId).isEmpty());
    }

    @Test
    void pipelinePropertiesUpdateInsertsFirstThenUpdates() {
        PipelinePropertiesDAO<PipelineProperties> dao = MetadataAccessFactory.getPipelineProperties();
        String pipelineId = newId();
        PipelineProperties properties = new PipelineProperties();
        properties.setPipelineId(pipelineId);
        // The first NodeProperties argument is the checksum read back later, so 1L here becomes 2L
        // after the second update.
        properties.setNodeProperties(Map.of("n1", new NodeProperties(1L, false)));
        // update on a new pipeline inserts and returns the id; the second update, for the same
        // pipeline id, returns that same id and changes the record in place, so only one document
        // matches.
        String id = dao.update(properties);
        properties.setNodeProperties(Map.of("n1", new NodeProperties(2L, true)));
        assertEquals(id, dao.update(properties));
        assertEquals(2L, dao.findPipeline(pipelineId).getNodeProperties().get("n1").getCheckSum());
        assertEquals(1, dao.get(filter("pipeline_id", pipelineId)).size());
        dao.remove(id);
        // findPipeline returns null once the record is gone.
        assertNull(dao.findPipeline(pipelineId));
    }

    @Test
    void runDetailsUpsertThenFindAndLookupById() {
        RunDetailsDAO<RunDetails> dao = MetadataAccessFactory.getRunDetailsDAO();
        String jobId = newId();
        RunDetails run = new RunDetails();
        run.setIwJobId(jobId);
        run.setStatus("RUNNING");
        // upsertRunDetails keys on the job id: the first call inserts, the second returns the same
        // id and stores the new status.
        String id = dao.upsertRunDetails(run);
        run.setStatus("SUCCEEDED");
        assertEquals(id, dao.upsertRunDetails(run));
        assertEquals("SUCCEEDED", dao.findRunDetails(jobId).getStatus());
        RunDetails stored = dao.getOne(id);
        assertEquals(jobId, stored.getIwJobId());
        dao.remove(stored);
        // findRunDetails returns null once no run matches the job id.
        assertNull(dao.findRunDetails(jobId));
    }

    @Test
    void pipelineVersionsAreFoundAndRemovedByDtoAndByPipeline() {
        PipelineVersionsDAO<PipelineVersions> dao = MetadataAccessFactory.getPipelineVersionsDAO();
        String pipelineId = newId();
        PipelineVersions version = new PipelineVersions();
        version.setPipelineId(pipelineId);
        // The model is kept as a JSON string and parsed again after reading, to check nodes is
        // still 2.
        version.setModel("{\"nodes\": 2}");
        version.setId(dao.save(version));
        // A second save of the same DTO adds another version document, giving two for the
        // pipeline.
        dao.save(version);
        assertEquals(2, BasicDBObject.parse(dao.getOne(version.getId()).getModel()).getInt("nodes"));
        JSONObject byPipeline = filter("pipeline_id", oid(pipelineId));
        assertEquals(2, dao.get(byPipeline).size());
        dao.remove(version);
        assertEquals(1, dao.get(byPipeline).size());
        // Removing by pipeline id deletes all remaining versions of that pipeline.
        dao.remove(pipelineId);
        assertTrue(dao.get(byPipeline).isEmpty());
    }

    @Test
    void jobSummariesAreFoundAndRemovedByDtoAndByJob() {
        JobSummaryDAO<JobSummary> dao = MetadataAccessFactory.getJobSummaryDAO();
        String jobId = newId();
        JobSummary summary = new JobSummary();
        summary.setJobId(jobId);
        summary.setMessage("done");
        summary.setId(dao.save(summary));
        dao.save(summary);
        assertEquals("done", dao.getOne(summary.getId()).getMessage());
        // Summaries store their job under the key job, queried in id form.
        JSONObject byJob = filter("job", oid(jobId));
        assertEquals(2, dao.get(byJob).size());
        dao.remove(summary);
        assertEquals(1, dao.get(byJob).size());
        // remove with the job id clears all remaining summaries of that job.
        dao.remove(jobId);
        assertTrue(dao.get(byJob).isEmpty());
    }

    @Test
    void notificationsAreFoundAndRemoved() {
        NotificationDAO<Notification> dao = MetadataAccessFactory.getNotificationDAO();
        Notification notification = new Notification();
        notification.setEventType("PIPELINE_FAILED");
        Notification.RelatedEntity pipeline = new Notification.RelatedEntity();
        pipeline.setEntityType("pipeline");
        notification.setRelatedEntities(List.of(pipeline));
        notification.setId(dao.save(notification));
        // Related entities are a nested list, and the entity type of its first element survives
        // the round trip.
        assertEquals("pipeline", dao.getOne(notification.getId()).getRelatedEntities().get(0).getEntityType());
        // Notifications are filtered on the key type, which holds the event type set above.
        JSONObject byType = filter("type", "PIPELINE_FAILED");
        assertEquals(1, dao.get(byType).size());
        dao.remove(notification);
        assertTrue(dao.get(byType).isEmpty());
    }
}
