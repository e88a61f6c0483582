/*
 * Converts a source entity to and from its MongoDB document. map writes the name, schema name,
 * subtype and type through putIfNotNull, and parse reads those four keys plus _id into a new
 * SourceEntity. map writes no _id, so the id comes only from a stored document. Both methods must
 * use the same key strings for a value to survive a round trip.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.sources;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.sources.SourceEntity;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

public class SourceMapper extends BaseMapper implements MongoMetaDBMapper<SourceEntity> {

    @Override
    public DBObject map(SourceEntity dto) {
        BasicDBObject dbObject = new BasicDBObject();
        putIfNotNull(dbObject, "name", dto.getName());
        // The schema name is stored under "hive_schema", which is the key parse reads it back
        // from.
        putIfNotNull(dbObject, "hive_schema", dto.getSourceSchemaName());
        putIfNotNull(dbObject, "sourceSubType", dto.getSourceSubType());
        putIfNotNull(dbObject, "sourceType", dto.getSourceType());
        return dbObject;
    }

    @Override
    public SourceEntity parse(DBObject dbObj) {
        // Because of this cast, parse accepts only BasicDBObject instances, and any other DBObject
        // throws ClassCastException.
        BasicDBObject dbObject = (BasicDBObject) dbObj;
        SourceEntity sourceDTO = new SourceEntity();
        sourceDTO.setId(getObjectValue(dbObject, "_id", String.class));
        sourceDTO.setName(getObjectValue(dbObject, "name", String.class));
        sourceDTO.setSourceSchemaName(getObjectValue(dbObject, "hive_schema", String.class));
        sourceDTO.setSourceSubType(getObjectValue(dbObject, "sourceSubType", String.class));
        sourceDTO.setSourceType(getObjectValue(dbObject, "sourceType", String.class));
        return sourceDTO;
    }
}
