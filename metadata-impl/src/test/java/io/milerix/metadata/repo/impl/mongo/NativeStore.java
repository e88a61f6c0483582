/*
 * Test classes call start before using MetadataAccessFactory's static getters; every call after
 * the first only returns the service of the factory already built.
 */
package io.milerix.metadata.repo.impl.mongo;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.repo.impl.MetadataAccessFactory;
import io.milerix.platform.metadb.core.sync.store.MongoDBMetaStore;

import java.util.Properties;

/**
 * Starts mongo-java-server in memory on a free loopback port, and the factory with
 * NativeMetadataService on it, once per test JVM.
 */
public final class NativeStore {

    /**
     * Null until the first start; read and written only under the class lock.
     */
    private static MetadataAccessFactory factory;

    private NativeStore() {
    }

    public static synchronized MetaDataService start() {
        if (factory == null) {
            MongoServer server = new MongoServer(new MemoryBackend());
            // Port 0 lets the OS pick a free port, which is read back from getLocalAddress to
            // build the URI.
            server.bind("127.0.0.1", 0);
            Properties props = new Properties();
            props.setProperty("metadata_service_implementation_class",
                    "io.milerix.metadata.service.impl.NativeMetadataService");
            props.setProperty(MongoDBMetaStore.METADB_SERVICE_MONGODB_URI,
                    "mongodb://127.0.0.1:" + server.getLocalAddress().getPort());
            props.setProperty(MongoDBMetaStore.METADB_SERVICE_MONGODB_DATABASE, "metadata");
            factory = MetadataAccessFactory.getInstance(props);
        }
        return factory.getMetaDataService();
    }
}
