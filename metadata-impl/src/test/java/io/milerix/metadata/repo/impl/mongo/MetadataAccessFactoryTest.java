/*
 * Checks MetadataAccessFactory in two ways. Once NativeStore has started it, the service is a
 * NativeMetadataService that really writes and reads documents, and each static getter yields an
 * object of its DAO interface. Separately, a factory built directly with an unloadable class name,
 * or with no properties, fails with a RuntimeException whose cause chain tells why. The first test
 * calls NativeStore.start before any getter because the getters depend on the factory that call
 * creates.
 */
package io.milerix.metadata.repo.impl.mongo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.common.base.Throwables;
import com.mongodb.BasicDBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.access_logs.AccessLogDAO;
import io.milerix.metadata.api.dao.analytics.AnalyticsModelDAO;
import io.milerix.metadata.api.dao.controltables.ControlTableDAO;
import io.milerix.metadata.api.dao.domains.DomainDAO;
import io.milerix.metadata.api.dao.entity_configs.EntityConfigsDAO;
import io.milerix.metadata.api.dao.job_summary.JobSummaryDAO;
import io.milerix.metadata.api.dao.jobs.JobDAO;
import io.milerix.metadata.api.dao.metrics.TableMetricsDAO;
import io.milerix.metadata.api.dao.metrics_table_pipeline_load.MetricsTablePipelineLoadDAO;
import io.milerix.metadata.api.dao.notifications.NotificationDAO;
import io.milerix.metadata.api.dao.pending_cdc.PendingCDCDAO;
import io.milerix.metadata.api.dao.pipeline_audit_logs.PipelineAuditLogDAO;
import io.milerix.metadata.api.dao.pipeline_locks.PipelineLockDAO;
import io.milerix.metadata.api.dao.pipeline_properties.PipelinePropertiesDAO;
import io.milerix.metadata.api.dao.pipeline_version_audit_logs.PipelineVersionAuditLogDAO;
import io.milerix.metadata.api.dao.pipeline_version_locks.PipelineVersionLockDAO;
import io.milerix.metadata.api.dao.pipeline_versions.PipelineVersionsDAO;
import io.milerix.metadata.api.dao.pipelines.PipelineDAO;
import io.milerix.metadata.api.dao.provisioning.ProvisioningConfDAO;
import io.milerix.metadata.api.dao.run_details.RunDetailsDAO;
import io.milerix.metadata.api.dao.sources.SourceDAO;
import io.milerix.metadata.api.dao.tables.TableDAO;
import io.milerix.metadata.repo.impl.MetadataAccessFactory;
import io.milerix.metadata.service.impl.NativeMetadataService;

import java.util.Properties;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

class MetadataAccessFactoryTest {

    @Test
    void handsOutADaoForEveryTableOnTheNativeService() {
        // Returns the same service whichever test class started the store first, since start
        // builds the factory only once per JVM.
        MetaDataService service = NativeStore.start();
        // Confirms that the class named in NativeStore's properties is the one that was loaded.
        assertInstanceOf(NativeMetadataService.class, service);
        // insert returns the new document's id as a hex string; counting by that ObjectId proves
        // the write landed where the service reads.
        String id = service.insert("probe", new BasicDBObject("k", "v"));
        assertEquals(1L, service.count("probe", new BasicDBObject("_id", new ObjectId(id))));

        // These checks test only the returned type; no DAO method is called.
        assertInstanceOf(TableDAO.class, MetadataAccessFactory.getTable());
        assertInstanceOf(TableMetricsDAO.class, MetadataAccessFactory.getTableMetrics());
        assertInstanceOf(JobDAO.class, MetadataAccessFactory.getJob());
        assertInstanceOf(PipelineDAO.class, MetadataAccessFactory.getPipeline());
        assertInstanceOf(DomainDAO.class, MetadataAccessFactory.getDomain());
        assertInstanceOf(SourceDAO.class, MetadataAccessFactory.getSource());
        assertInstanceOf(ControlTableDAO.class, MetadataAccessFactory.getControlTable());
        assertInstanceOf(AnalyticsModelDAO.class, MetadataAccessFactory.getAnalyticsModel());
        assertInstanceOf(PipelinePropertiesDAO.class, MetadataAccessFactory.getPipelineProperties());
        assertInstanceOf(PendingCDCDAO.class, MetadataAccessFactory.getPendingCDC());
        assertInstanceOf(RunDetailsDAO.class, MetadataAccessFactory.getRunDetailsDAO());
        assertInstanceOf(ProvisioningConfDAO.class, MetadataAccessFactory.getProvisioningConfig());
        assertInstanceOf(PipelineVersionsDAO.class, MetadataAccessFactory.getPipelineVersionsDAO());
        assertInstanceOf(JobSummaryDAO.class, MetadataAccessFactory.getJobSummaryDAO());
        assertInstanceOf(NotificationDAO.class, MetadataAccessFactory.getNotificationDAO());
        assertInstanceOf(PipelineAuditLogDAO.class, MetadataAccessFactory.getPipelineAuditLogDAO());
        assertInstanceOf(PipelineVersionAuditLogDAO.class, MetadataAccessFactory.getPipelineVersionAuditLogDAO());
        assertInstanceOf(PipelineLockDAO.class, MetadataAccessFactory.getPipelineLockDAO());
        assertInstanceOf(PipelineVersionLockDAO.class, MetadataAccessFactory.getPipelineVersionLockDAO());
        assertInstanceOf(MetricsTablePipelineLoadDAO.class, MetadataAccessFactory.getMetricsTablePipelineLoadDAO());
        assertInstanceOf(EntityConfigsDAO.class, MetadataAccessFactory.getEntityConfigsDAO());
        assertInstanceOf(AccessLogDAO.class, MetadataAccessFactory.getAccessLogDAO());
    }

    @Test
    void anUnknownServiceClassFails() {
        Properties props = new Properties();
        // A class name that cannot be loaded.
        props.setProperty("metadata_service_implementation_class", "io.milerix.metadata.service.impl.NoSuchService");
        // The constructor is called directly with these properties instead of through getInstance.
        RuntimeException failure = assertThrows(RuntimeException.class, () -> new MetadataAccessFactory(props));
        // This uses getCause, not the root cause, so the ClassNotFoundException must be the first
        // wrapped exception.
        assertInstanceOf(ClassNotFoundException.class, failure.getCause());

        // With no configuration the default RestMetadataService is chosen and names what it lacks.
        RuntimeException unconfigured = assertThrows(RuntimeException.class, MetadataAccessFactory::new);
        // getRootCause follows the cause chain to its innermost exception, so the check holds
        // however many wrappers sit around the message.
        assertEquals("Metadata service host name can not be null", Throwables.getRootCause(unconfigured).getMessage());
    }
}
