/*
 * Converts sort options, which are a column name plus an optional order type, to and from MongoDB
 * documents under the keys "column_name" and "order_type". An instance wraps one SortOptions for
 * convert. The static helpers map whole lists, building a new mapper for each element, and turn a
 * null list into an empty one.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.tables.columns;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.tables.configuration.SortOptions;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

import java.util.List;
import java.util.stream.Collectors;

public class SortOptionsMapper extends BaseMapper {

    private SortOptions sortOptions;

    public SortOptionsMapper() {}

    public SortOptionsMapper(SortOptions dto) {
        this.sortOptions = dto;
    }

    public DBObject convert() {
        DBObject dbObject = new BasicDBObject();
        dbObject.put("column_name", sortOptions.getColumnName());
        // order_type is left out when it is null, and get on a missing key returns null, so a null
        // order type reads back as null. column_name is always written, even when it is null.
        if (sortOptions.getOrderType() != null)
            dbObject.put("order_type", sortOptions.getOrderType());
        return dbObject;
    }

    public static List<DBObject> getDBObjectList(List<SortOptions> keys) {
        if (keys == null) return Lists.newArrayList();
        return keys.stream().map(key -> {
            SortOptionsMapper mapper = new SortOptionsMapper(key);
            return mapper.convert();
        }).collect(Collectors.toList());
    }

    public static List<SortOptions> getFromDbObjectList(List<BasicDBObject> keys) {
        if (keys == null) return Lists.newArrayList();
        // Each value is cast to String, so a stored non-string value throws ClassCastException.
        return keys.stream()
                        .map(dbObj -> new SortOptions(
                                (String)dbObj.get("column_name"),
                                (String)dbObj.get("order_type")))
                .collect(Collectors.toList());
    }

    /**
     * Unlike getFromDbObjectList, this method has no null guard, so a null list throws
     * NullPointerException. It does not use the wrapped sortOptions.
     */
    public List<SortOptions> getSortByColumns(List<DBObject> sortByColumnsDBObjects) {
        List<SortOptions> sortByColumns = Lists.newArrayList();
        for (DBObject sortByColumnsDBObject : sortByColumnsDBObjects) {
            String columnName = (String) sortByColumnsDBObject.get("column_name");
            String orderType = (String) sortByColumnsDBObject.get("order_type");
            sortByColumns.add(new SortOptions(columnName, orderType));
        }
        return sortByColumns;
    }
}
