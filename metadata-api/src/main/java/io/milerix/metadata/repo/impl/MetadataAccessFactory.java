/*
 * Builds and hands out one data-access object per metadata table, all sharing a single
 * MetaDataService. Construction first creates that service by reflection from a class named in the
 * given Properties, or a default class. It then reads /metastore.properties from the classpath
 * and, for every MetaDataTableName constant, instantiates the DAO class listed under the
 * constant's lowercase name, passing the service in. The static getters go through a lazily
 * created singleton and look the DAO up in a concurrent map keyed by table name, reloading the map
 * when it is empty. A caller that needs custom settings must call getInstance(Properties) before
 * any static getter, because the first call fixes the configuration; cleanup closes the shared
 * service.
 */
package io.milerix.metadata.repo.impl;

import com.google.common.base.Preconditions;
import com.google.common.base.Throwables;
import com.google.common.collect.Maps;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.DAO;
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
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.access_logs.AccessLog;
import io.milerix.metadata.impl.dto.analytics_model.AnalyticsModelEntity;
import io.milerix.metadata.impl.dto.control_table.ControlTableEntity;
import io.milerix.metadata.impl.dto.domains.DomainEntity;
import io.milerix.metadata.impl.dto.entity_configs.EntityConfigs;
import io.milerix.metadata.impl.dto.job.JobEntity;
import io.milerix.metadata.impl.dto.job_summary.JobSummary;
import io.milerix.metadata.impl.dto.metrics.TableMetrics;
import io.milerix.metadata.impl.dto.metrics_table_pipeline_load.MetricsTablePipelineLoad;
import io.milerix.metadata.impl.dto.notifications.Notification;
import io.milerix.metadata.impl.dto.pending_cdc.PendingCDCEntity;
import io.milerix.metadata.impl.dto.pipeline_audit_logs.PipelineAuditLog;
import io.milerix.metadata.impl.dto.pipeline_locks.PipelineLock;
import io.milerix.metadata.impl.dto.pipeline_properties.PipelineProperties;
import io.milerix.metadata.impl.dto.pipeline_version_audit_logs.PipelineVersionAuditLog;
import io.milerix.metadata.impl.dto.pipeline_version_locks.PipelineVersionLock;
import io.milerix.metadata.impl.dto.pipeline_versions.PipelineVersions;
import io.milerix.metadata.impl.dto.pipelines.PipelineModelEntity;
import io.milerix.metadata.impl.dto.provisioning.ProvisioningConfiguration;
import io.milerix.metadata.impl.dto.run_details.RunDetails;
import io.milerix.metadata.impl.dto.sources.SourceEntity;
import io.milerix.metadata.impl.dto.tables.PipelineTableEntity;

import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

public class MetadataAccessFactory {

    /**
     * Property key naming the MetaDataService class; it is looked up in the configuration passed
     * to the constructor.
     */
    private static String METADATA_SERVICE_IMPLEMENTATION_CLASS = "metadata_service_implementation_class";

    /**
     * Used when the configuration has no entry for the key above, including when no configuration
     * is given at all.
     */
    private static String DEFAULT_METADATA_SERVICE_IMPLEMENTATION_CLASS = "io.milerix.metadata.service.impl.RestMetadataService";

    /**
     * A concurrent map that loadFromProperties fills and getDAO reads, so lookups and inserts from
     * different threads can overlap.
     */
    private Map<MetaDataTableName, DAO> repoMapping = Maps.newConcurrentMap();

    /**
     * The shared instance behind the static getters; it is assigned only inside the
     * class-synchronized getInstance(Properties).
     */
    private static MetadataAccessFactory factory;
    /**
     * Must exist before any DAO is built, since each DAO constructor receives it; every DAO shares
     * it, and cleanup closes it.
     */
    private MetaDataService metaDataService;

    /**
     * Same as passing null: the default service class is chosen and receives empty Properties.
     */
    public MetadataAccessFactory() {
        this(null);
    }

    /**
     * Order matters: initDAOs hands metaDataService to each DAO constructor, so the service must
     * be created first. A failure in either step aborts construction with an unchecked exception.
     */
    public MetadataAccessFactory(Properties metadataConf) {
        initMetadataService(metadataConf);
        initDAOs();
    }

    /**
     * Returns the factory an earlier getInstance(Properties) call created. Before any such call it
     * starts one with no configuration, so the default service fails for lack of its settings.
     */
    public static synchronized MetadataAccessFactory getInstance() {
        return getInstance(null);
    }

    /**
     * Returns the service created in the constructor, which is the same object handed to every
     * DAO.
     */
    public MetaDataService getMetaDataService() {
        return metaDataService;
    }

    /**
     * Synchronized on the class, so two threads making the first call cannot both construct a
     * factory. The argument matters only on that first call; later calls return the existing
     * factory and ignore the Properties they pass.
     */
    public static synchronized MetadataAccessFactory getInstance(Properties metadataConf) {
        if (factory == null) {
            factory = new MetadataAccessFactory(metadataConf);
        }
        return factory;
    }

    private void initMetadataService(Properties metadataConf) {
        try {
            // The chosen class needs a public constructor taking Properties. Any reflective
            // failure is rethrown wrapped in a RuntimeException. No configuration reads as an
            // empty one, so the default class is chosen.
            Properties conf = metadataConf == null ? new Properties() : metadataConf;
            // Example: with no metadata_service_implementation_class entry, getProperty returns
            // the RestMetadataService name, and that class is loaded.
            Class metadataServiceClass = Class.forName(conf.getProperty(
                    METADATA_SERVICE_IMPLEMENTATION_CLASS, DEFAULT_METADATA_SERVICE_IMPLEMENTATION_CLASS));
            // The service constructor receives the same Properties object that was passed in, or
            // the empty one, so it also sees the class-selection key.
            metaDataService = (MetaDataService) metadataServiceClass.getConstructor(Properties.class)
                    .newInstance(conf);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Throws on a missing file, a table with no entry, an unknown class, or a class without a
     * public constructor taking MetaDataService; initDAOs turns any of these into an unchecked
     * exception.
     */
    private void loadFromProperties() throws Exception {
        final String METASTORE_PROPERTY_FILENAME = "/metastore.properties";
        // Read from the classpath root. If the file is missing, the stream is null and load
        // throws. The stream is closed either way.
        Properties properties = new Properties();
        try (InputStream propStream = getClass().getResourceAsStream(METASTORE_PROPERTY_FILENAME)) {
            properties.load(propStream);
        }


        // Each table's DAO class is listed in the properties under the lowercase table name
        for (MetaDataTableName metaDataTableName : MetaDataTableName.values()) {
            // Example: TABLES is looked up under the key tables, and PIPELINE_VERSION_AUDIT_LOGS
            // under pipeline_version_audit_logs.
            String tableName = metaDataTableName.name().toLowerCase();
            Preconditions.checkNotNull(tableName, String.format("No Key Defined for Table %s", tableName));
            String className = properties.getProperty(tableName, null);
            // A missing key fails here with a NullPointerException naming the key, before any
            // class is loaded for that table.
            Preconditions.checkNotNull(className, String.format("No Class Defined for property %s", tableName));
            // Each table gets its own DAO instance built around the one metaDataService; a listed
            // class that does not implement DAO fails with a ClassCastException at this cast.
            DAO dao = (DAO) Class.forName(className).getConstructor(MetaDataService.class).newInstance(metaDataService);
            // putIfAbsent keeps a DAO already stored for this table if loading runs again.
            repoMapping.putIfAbsent(metaDataTableName, dao);
        }
    }

    /**
     * Protected so a subclass can change how DAOs are loaded. The constructor calls it, so an
     * override runs before the subclass's own fields are initialized.
     */
    protected void initDAOs() {
        try {
            loadFromProperties();
        }catch (Exception e) {
            e.printStackTrace();
            // Throwables.propagate rethrows unchecked exceptions unchanged and wraps checked ones
            // in a RuntimeException, so the caller still sees the failure after the stack trace is
            // printed.
            Throwables.propagate(e);
        }
    }


    /**
     * Returns Object so each static getter can cast the result to its own typed DAO interface. An
     * empty map triggers a reload; a table missing from the map ends in a NullPointerException
     * naming it, which is rethrown after the stack trace is printed.
     */
    private Object getDAO(MetaDataTableName tableName) {
        try {
            if (repoMapping.isEmpty()) {
                initDAOs();
            }
            DAO daoObject = repoMapping.get(tableName);
            Preconditions.checkNotNull(daoObject, String.format("Unsupported Repo Type %s", tableName));
            return daoObject;
        } catch (Exception e) {
            e.printStackTrace();
            Throwables.propagate(e);
        }
        // Never reached at run time, because propagate always throws; the statement only satisfies
        // Java's rule that the method must return a value.
        return null;
    }

    /**
     * Each static getter resolves the singleton through getInstance(), creating it with no
     * configuration if none exists yet, then casts the looked-up DAO unchecked to the interface
     * for its table.
     */
    public static TableDAO<PipelineTableEntity> getTable() {
        return (TableDAO<PipelineTableEntity>) getInstance().getDAO(MetaDataTableName.TABLES);
    }

    public static TableMetricsDAO<TableMetrics> getTableMetrics() {
        return (TableMetricsDAO<TableMetrics>) getInstance().getDAO(MetaDataTableName.METRICS);
    }

    public static JobDAO<JobEntity> getJob() {
        return (JobDAO<JobEntity>) getInstance().getDAO(MetaDataTableName.JOBS);
    }

    public static PipelineDAO<PipelineModelEntity> getPipeline() {
        return (PipelineDAO<PipelineModelEntity>) getInstance().getDAO(MetaDataTableName.PIPELINES);
    }

    public static DomainDAO<DomainEntity> getDomain() {
        return (DomainDAO<DomainEntity>) getInstance().getDAO(MetaDataTableName.DOMAINS);
    }

    public static SourceDAO<SourceEntity> getSource() {
        return (SourceDAO<SourceEntity>) getInstance().getDAO(MetaDataTableName.SOURCES);
    }

    public static ControlTableDAO<ControlTableEntity> getControlTable() {
        return (ControlTableDAO<ControlTableEntity>) getInstance().getDAO(MetaDataTableName.CONTROL_TABLE);
    }

    public static AnalyticsModelDAO<AnalyticsModelEntity> getAnalyticsModel() {
        return (AnalyticsModelDAO<AnalyticsModelEntity>) getInstance().getDAO(MetaDataTableName.PIPELINE_ANALYTICS_MODELS);
    }

    public static PipelinePropertiesDAO<PipelineProperties> getPipelineProperties() {
        return (PipelinePropertiesDAO<PipelineProperties>) getInstance().getDAO(MetaDataTableName.PIPELINE_PROPERTIES);
    }

    /**
     * Same pattern on one line: the pending_cdcs entry must name a class implementing
     * PendingCDCDAO, or the caller gets a ClassCastException at this cast.
     */
    public static PendingCDCDAO<PendingCDCEntity> getPendingCDC() { return (PendingCDCDAO<PendingCDCEntity>) getInstance().getDAO(MetaDataTableName.PENDING_CDCS); }

    /**
     * Reads the DATABRICKS_RUN_DETAILS table, whose properties key is databricks_run_details.
     */
    public static RunDetailsDAO<RunDetails> getRunDetailsDAO() { return (RunDetailsDAO<RunDetails>) getInstance().getDAO(MetaDataTableName.DATABRICKS_RUN_DETAILS); }

    public static ProvisioningConfDAO<ProvisioningConfiguration> getProvisioningConfig() {
        return (ProvisioningConfDAO<ProvisioningConfiguration>) getInstance().getDAO(MetaDataTableName.PROVISIONING_CONFIGURATION);
    }

    public static PipelineVersionsDAO<PipelineVersions> getPipelineVersionsDAO() {
        return (PipelineVersionsDAO<PipelineVersions>) getInstance().getDAO(MetaDataTableName.PIPELINE_VERSIONS);
    }

    public static JobSummaryDAO<JobSummary> getJobSummaryDAO() {
        return (JobSummaryDAO<JobSummary>) getInstance().getDAO(MetaDataTableName.JOB_SUMMARY);
    }

    public static NotificationDAO<Notification> getNotificationDAO() { return (NotificationDAO<Notification>) getInstance().getDAO(MetaDataTableName.NOTIFICATIONS); }

    public static PipelineAuditLogDAO<PipelineAuditLog> getPipelineAuditLogDAO() { return (PipelineAuditLogDAO<PipelineAuditLog>) getInstance().getDAO(MetaDataTableName.PIPELINE_AUDIT_LOGS); }

    /**
     * Spells out the full package of PipelineVersionAuditLog although the class is imported; both
     * names refer to the same type.
     */
    public static PipelineVersionAuditLogDAO<io.milerix.metadata.impl.dto.pipeline_version_audit_logs.PipelineVersionAuditLog> getPipelineVersionAuditLogDAO() { return (PipelineVersionAuditLogDAO<io.milerix.metadata.impl.dto.pipeline_version_audit_logs.PipelineVersionAuditLog>) getInstance().getDAO(MetaDataTableName.PIPELINE_VERSION_AUDIT_LOGS); }

    public static PipelineLockDAO<PipelineLock> getPipelineLockDAO() { return (PipelineLockDAO<PipelineLock>) getInstance().getDAO(MetaDataTableName.PIPELINE_LOCKS); }

    public static PipelineVersionLockDAO<PipelineVersionLock> getPipelineVersionLockDAO() { return (PipelineVersionLockDAO<PipelineVersionLock>) getInstance().getDAO(MetaDataTableName.PIPELINE_VERSION_LOCKS); }

    public static MetricsTablePipelineLoadDAO<MetricsTablePipelineLoad> getMetricsTablePipelineLoadDAO() { return (MetricsTablePipelineLoadDAO<MetricsTablePipelineLoad>) getInstance().getDAO(MetaDataTableName.METRICS_TABLE_PIPELINE_LOAD); }

    public static EntityConfigsDAO<EntityConfigs> getEntityConfigsDAO() { return (EntityConfigsDAO<EntityConfigs>) getInstance().getDAO(MetaDataTableName.ENTITY_CONFIGS); }

    public static AccessLogDAO<AccessLog> getAccessLogDAO() { return (AccessLogDAO<AccessLog>) getInstance().getDAO(MetaDataTableName.ACCESS_LOGS); }

    /**
     * Closes the shared service that every DAO was built with, while the map and the singleton are
     * left as they are, so call it only when no further DAO access follows.
     */
    public void cleanup() {
        if (metaDataService != null) {
            metaDataService.close();
        }
    }

}
