/*
 * Converts table columns between ColumnProperties objects and MongoDB documents in both
 * directions. The list constructor feeds getDbObjectsForColumns, which writes one document per
 * column. The no-argument constructor serves getColumn, which reads a single document and ignores
 * the stored list. Writing and reading use the same ColumnProperties key constants, and a field
 * stays intact through a round trip only while both sides keep using the same key.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.tables.columns;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.tables.columns.ColumnProperties;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

import java.util.List;
import java.util.stream.Collectors;

public class ColumnsMapper extends BaseMapper {

    /**
     * Set only by the list constructor. getDbObjectsForColumns throws NullPointerException if it
     * is null, for example after the no-argument constructor.
     */
    List<ColumnProperties> columnList;

    public ColumnsMapper(){}

    public ColumnsMapper(List<ColumnProperties> columnList) {
        this.columnList = columnList;
    }

    public List<DBObject> getDbObjectsForColumns() {
        // Produces one document per column in list order, so an empty list gives an empty list.
        return this.columnList.stream().map(i-> getDbObjectForColumn(i)).collect(Collectors.toList());
    }

    private DBObject getDbObjectForColumn(ColumnProperties column) {
        BasicDBObject dbObject = new BasicDBObject();
        dbObject.put(ColumnProperties.TABLE_COLUMN_NAME_KEY, column.getName());
        dbObject.put(ColumnProperties.TABLE_COLUMN_AT_KEY, column.getAt());
        dbObject.put(ColumnProperties.TABLE_COLUMN_TYPE_KEY, column.getType());
        dbObject.put(ColumnProperties.TABLE_COLUMN_SQLTYPE_KEY, column.getSqlType());
        // The SQL type is also copied under "targetSqlType". getColumn never reads that key, so it
        // affects only the stored document, and sqlType alone restores the value.
        dbObject.put("targetSqlType", column.getSqlType());
        dbObject.put(ColumnProperties.TABLE_COLUMN_PRECESION_KEY, column.getPrecision());
        dbObject.put(ColumnProperties.TABLE_COLUMN_ROLE_KEY, column.getRole());
        dbObject.put(ColumnProperties.TABLE_COLUMN_SIZE_KEY, column.getSize());
        dbObject.put(ColumnProperties.TABLE_COLUMN_AUDIT_COLUMN_KEY, column.getAuditColumn());
        dbObject.put(ColumnProperties.TABLE_COLUMN_PREDICTION_KEY, column.getPredictionColumn());
        return dbObject;
    }

    public ColumnProperties getColumn(BasicDBObject dbObject) {
        ColumnProperties columnProperties = new ColumnProperties();
        // Each field is read back with getObjectValue under the key it was written with,
        // requesting the Java type the setter takes.
        columnProperties.setName(getObjectValue(dbObject, ColumnProperties.TABLE_COLUMN_NAME_KEY, String.class));
        columnProperties.setType(getObjectValue(dbObject, ColumnProperties.TABLE_COLUMN_TYPE_KEY, String.class));
        columnProperties.setSqlType(getObjectValue(dbObject, ColumnProperties.TABLE_COLUMN_SQLTYPE_KEY, Integer.class));
        columnProperties.setPrecision(getObjectValue(dbObject, ColumnProperties.TABLE_COLUMN_PRECESION_KEY, Integer.class));
        columnProperties.setPredictionColumn(getObjectValue(dbObject,ColumnProperties.TABLE_COLUMN_PREDICTION_KEY,Boolean.class));
        columnProperties.setAt(getObjectValue(dbObject, ColumnProperties.TABLE_COLUMN_AT_KEY, Integer.class));
        columnProperties.setRole(getObjectValue(dbObject, ColumnProperties.TABLE_COLUMN_ROLE_KEY, String.class));
        columnProperties.setAuditColumn(getObjectValue(dbObject, ColumnProperties.TABLE_COLUMN_AUDIT_COLUMN_KEY, Boolean.class));
        columnProperties.setSize(getObjectValue(dbObject, ColumnProperties.TABLE_COLUMN_SIZE_KEY, Integer.class));
        return columnProperties;
    }
}
