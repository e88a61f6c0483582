/*
 * Converts a table's cache settings into a MongoDB document. The constructor keeps the
 * CacheProperties, and each getDbObject call builds a new BasicDBObject from that object's current
 * values.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.tables.configurations;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.tables.configuration.CacheProperties;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

public class CachePropertiesMapper extends BaseMapper {

    private CacheProperties cacheProperties;

    public CachePropertiesMapper(CacheProperties cacheProperties) {
        this.cacheProperties = cacheProperties;
    }

    /**
     * The document uses fixed snake_case field names, so anything that reads the stored metadata
     * depends on these exact keys. If cacheProperties is null, this method throws a
     * NullPointerException.
     */
    public DBObject getDbObject() {

        DBObject dbObject = new BasicDBObject();

        dbObject.put("is_in_memory_cache_enabled", cacheProperties.isCacheEnabled());
        dbObject.put("natural_key", cacheProperties.getNaturalKeys());
        dbObject.put("index_columns", cacheProperties.getIndexKeys());
        dbObject.put("expiry", cacheProperties.getExpiryKey());
        dbObject.put("time_range_column", cacheProperties.getTimeRangeKey());
        dbObject.put("time_range_starts_from", cacheProperties.getTimeRangeStartFromKey());
        dbObject.put("time_range_ends_on", cacheProperties.getTimeRangeEndsOnKey());

        return dbObject;
    }


}
