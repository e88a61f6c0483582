/*
 * Converts one DTO type to a MongoDB DBObject with map, and back again with parse.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.api;

import com.mongodb.DBObject;

import io.milerix.metadata.api.adapter.MetaDBMapper;
import io.milerix.metadata.api.dto.DTO;

public interface MongoMetaDBMapper<T extends DTO> extends MetaDBMapper<DBObject> {

    DBObject map(T dto);
    T parse(DBObject dbObject);
}
