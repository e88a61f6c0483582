package io.milerix.platform.metadb.core.sync.store;

import com.google.common.base.Preconditions;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;

import java.util.Properties;

/**
 * The metadata collections in one MongoDB database, reached through the driver. The connection
 * comes from the configuration: the MongoDB URI and the database name.
 */
public class MongoDBMetaStore implements MetaStore {

    // Configured key strings for the MongoDB store
    public static final String METADB_SERVICE_MONGODB_URI = "metadb_service_mongodb_uri";
    public static final String METADB_SERVICE_MONGODB_DATABASE = "metadb_service_mongodb_database";

    private static MongoDBMetaStore metaStore;

    private final DB database;

    private MongoDBMetaStore(final Properties metaStoreConf) {
        Preconditions.checkNotNull(metaStoreConf, "Metadata store conf can not be null");
        String uri = metaStoreConf.getProperty(METADB_SERVICE_MONGODB_URI);
        String databaseName = metaStoreConf.getProperty(METADB_SERVICE_MONGODB_DATABASE);
        Preconditions.checkNotNull(uri, "MongoDB uri can not be null");
        Preconditions.checkNotNull(databaseName, "MongoDB database name can not be null");
        this.database = new MongoClient(new MongoClientURI(uri)).getDB(databaseName);
    }

    /**
     * The first call fixes the configuration. Later calls return the same store.
     */
    public static synchronized MongoDBMetaStore getInstance(final Properties metaStoreConf) {
        if (metaStore == null) {
            metaStore = new MongoDBMetaStore(metaStoreConf);
        }
        return metaStore;
    }

    /**
     * Returns the store made by an earlier getInstance(Properties) call.
     */
    public static synchronized MongoDBMetaStore getInstance() {
        return getInstance(null);
    }

    @Override
    public DBCollection getCollection(final String collectionName) {
        return database.getCollection(collectionName);
    }
}
