package io.milerix.platform.metadb.core.sync.store;

import com.mongodb.DBCollection;

/**
 * The store that holds the metadata collections.
 */
public interface MetaStore {

    DBCollection getCollection(String collectionName);
}
