/*
 * Runs each pipeline-scoped DAO through one shared saveFindRemove sequence, parameterised by the
 * DTO constructor, the key setter and getter, the stored field name used in filters and the DAO's
 * remove-by-key method. SERVICE is initialised by NativeStore.start when the class loads, so the
 * factory exists before any static getter is called. Random ObjectId hex keys keep each test's
 * records apart in the database that all test classes share.
 */
package io.milerix.metadata.repo.impl.mongo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mongodb.BasicDBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.DAO;
import io.milerix.metadata.api.dto.DTO;
import io.milerix.metadata.impl.dto.access_logs.AccessLog;
import io.milerix.metadata.impl.dto.entity_configs.EntityConfigs;
import io.milerix.metadata.impl.dto.metrics_table_pipeline_load.MetricsTablePipelineLoad;
import io.milerix.metadata.impl.dto.pipeline_audit_logs.PipelineAuditLog;
import io.milerix.metadata.impl.dto.pipeline_locks.PipelineLock;
import io.milerix.metadata.impl.dto.pipeline_version_audit_logs.PipelineVersionAuditLog;
import io.milerix.metadata.impl.dto.pipeline_version_locks.PipelineVersionLock;
import io.milerix.metadata.impl.dto.provisioning.ProvisioningConfiguration;
import io.milerix.metadata.repo.impl.MetadataAccessFactory;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * The pipeline-scoped DAOs, provisioning configuration and pending CDCs, through the factory on
 * NativeMetadataService.
 */
class PipelineScopedDAOsTest {

    /**
     * Used directly only to insert raw pending_cdcs documents that no DAO builds here.
     */
    private static final MetaDataService SERVICE = NativeStore.start();

    /**
     * save, getOne by id, get by a JSON filter, remove(dto), then remove(String) of two saved for
     * one pipeline.
     */
    private static <T extends DTO> void saveFindRemove(DAO<T> dao, Supplier<T> create, BiConsumer<T, String> setKey,
            Function<T, String> getKey, String field, Consumer<String> removeAll) {
        // A fresh key per call makes the filter below match only this call's records, so the
        // size-one and empty checks hold in the shared store.
        String key = new ObjectId().toHexString();
        T dto = create.get();
        setKey.accept(dto, key);
        String id = dao.save(dto);
        assertEquals(key, getKey.apply(dao.getOne(id)));
        // field is the stored name of the key, which can differ from the Java property: the audit
        // log, lock and metrics DAOs use pipeline_id, while access logs and entity configs use
        // camel case.
        JSONObject filter = new JSONObject(Map.of(field, key));
        assertEquals(1, dao.get(filter).size());
        dao.remove(dto);
        assertTrue(dao.get(filter).isEmpty());
        // The object is saved twice more after its removal, so removeAll is checked against
        // records that exist rather than an already empty filter.
        dao.save(dto);
        dao.save(dto);
        // Removes by the key string alone, not by object.
        removeAll.accept(key);
        assertTrue(dao.get(filter).isEmpty());
    }

    @Test
    void accessLogs() {
        // The Consumer<String> target type makes the last method reference resolve to the DAO's
        // remove(String) overload rather than remove(dto).
        saveFindRemove(MetadataAccessFactory.getAccessLogDAO(), AccessLog::new, AccessLog::setPipelineId,
                AccessLog::getPipelineId, "pipelineId", MetadataAccessFactory.getAccessLogDAO()::remove);
    }

    @Test
    void entityConfigs() {
        saveFindRemove(MetadataAccessFactory.getEntityConfigsDAO(), EntityConfigs::new, EntityConfigs::setEntityId,
                EntityConfigs::getEntityId, "entityId", MetadataAccessFactory.getEntityConfigsDAO()::remove);
    }

    @Test
    void metricsTablePipelineLoads() {
        saveFindRemove(MetadataAccessFactory.getMetricsTablePipelineLoadDAO(), MetricsTablePipelineLoad::new,
                MetricsTablePipelineLoad::setPipelineId, MetricsTablePipelineLoad::getPipelineId, "pipeline_id",
                MetadataAccessFactory.getMetricsTablePipelineLoadDAO()::remove);
    }

    @Test
    void pipelineAuditLogs() {
        saveFindRemove(MetadataAccessFactory.getPipelineAuditLogDAO(), PipelineAuditLog::new,
                PipelineAuditLog::setPipelineId, PipelineAuditLog::getPipelineId, "pipeline_id",
                MetadataAccessFactory.getPipelineAuditLogDAO()::remove);
    }

    @Test
    void pipelineLocks() {
        saveFindRemove(MetadataAccessFactory.getPipelineLockDAO(), PipelineLock::new, PipelineLock::setPipelineId,
                PipelineLock::getPipelineId, "pipeline_id", MetadataAccessFactory.getPipelineLockDAO()::remove);
    }

    @Test
    void pipelineVersionAuditLogs() {
        saveFindRemove(MetadataAccessFactory.getPipelineVersionAuditLogDAO(), PipelineVersionAuditLog::new,
                PipelineVersionAuditLog::setPipelineId, PipelineVersionAuditLog::getPipelineId, "pipeline_id",
                MetadataAccessFactory.getPipelineVersionAuditLogDAO()::remove);
    }

    @Test
    void pipelineVersionLocks() {
        saveFindRemove(MetadataAccessFactory.getPipelineVersionLockDAO(), PipelineVersionLock::new,
                PipelineVersionLock::setPipelineId, PipelineVersionLock::getPipelineId, "pipeline_id",
                MetadataAccessFactory.getPipelineVersionLockDAO()::remove);
    }

    @Test
    void provisioningConfigurationIsSavedFoundAndRemoved() {
        ProvisioningConfiguration conf = new ProvisioningConfiguration();
        conf.setDbUrl("https://db.example");
        conf.setRegion("west");
        // save returns the id used for getOne; the get below filters on the DB_URL field instead.
        String id = MetadataAccessFactory.getProvisioningConfig().save(conf);
        assertEquals("https://db.example", MetadataAccessFactory.getProvisioningConfig().getOne(id).getDbUrl());
        assertEquals("west", MetadataAccessFactory.getProvisioningConfig()
                .get(new JSONObject(Map.of(ProvisioningConfiguration.DB_URL, "https://db.example"))).get(0).getRegion());
        // Removed by object; the filter on the same URL then returns an empty list.
        MetadataAccessFactory.getProvisioningConfig().remove(conf);
        assertTrue(MetadataAccessFactory.getProvisioningConfig()
                .get(new JSONObject(Map.of(ProvisioningConfiguration.DB_URL, "https://db.example"))).isEmpty());
    }

    @Test
    void pendingCDCsGetAndCountByTable() {
        ObjectId tableId = new ObjectId();
        // Raw inserts store table_id as an ObjectId; the third document, for another table, must
        // not be counted.
        SERVICE.insert("pending_cdcs", new BasicDBObject("table_id", tableId));
        SERVICE.insert("pending_cdcs", new BasicDBObject("table_id", tableId));
        SERVICE.insert("pending_cdcs", new BasicDBObject("table_id", new ObjectId()));
        // The filter wraps the id in the extended JSON $oid form so it is read as an ObjectId,
        // matching the two documents inserted with tableId.
        JSONObject byTable = new JSONObject(Map.of("table_id", new JSONObject(Map.of("$oid", tableId.toHexString()))));
        assertEquals(2, MetadataAccessFactory.getPendingCDC().get(byTable).size());
        // count takes the bare hex id and yields the same 2.
        assertEquals(2L, MetadataAccessFactory.getPendingCDC().count(tableId.toHexString()));
    }
}
