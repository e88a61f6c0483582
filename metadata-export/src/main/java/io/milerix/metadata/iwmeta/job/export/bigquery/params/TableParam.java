/*
 * Carries one table's parameters for a BigQuery export job as Jackson binds them: the table's id,
 * its original and current names, and a nested export configuration. Jackson matches the annotated
 * JSON keys to the outer fields, while the inner configuration's keys come from its snake_case
 * getter and setter names. Consumers read the values back through the getters. Every setter stores
 * the reference it is given, with no copy and no check. The two toString methods nest, so printing
 * a TableParam also prints its configuration.
 */
package io.milerix.metadata.iwmeta.job.export.bigquery.params;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.milerix.metadata.common.id.EntityId;
import io.milerix.metadata.iwmeta.column.Column;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class TableParam {

    /**
     * Bound to the JSON key "id", whereas the file export's table entry uses "_id".
     */
    @JsonProperty("id")
    protected EntityId tableId;

    /**
     * Bound to "origTableName" and kept apart from tableName, which comes from "table".
     */
    @JsonProperty("origTableName")
    protected String originalTableName;

    @JsonProperty("table")
    protected String tableName;

    @JsonProperty("export_configuration")
    protected TableExportConfiguration exportConfiguration;

    public class TableExportConfiguration {
        /**
         * Free-form string pairs; this class neither requires nor reads any key.
         */
        protected Map<String, String> target_specific_params;
        protected Map<String, String> connection;
        protected String export_type;
        protected String target_type;
        /**
         * The five column lists below stay null until set, and an empty JSON array gives an empty
         * list, not null.
         */
        protected List<Column> partition_key;
        protected List<Column> primary_index;
        protected List<Column> natural_key;
        protected List<Column> columns;
        protected List<Column> indexes;
        /**
         * Primitive, so it reads 0 when the key is missing rather than null.
         */
        protected int num_mappers;

        public Map<String, String> getTarget_specific_params() {
            return target_specific_params;
        }

        public void setTarget_specific_params(Map<String, String> target_specific_params) {
            this.target_specific_params = target_specific_params;
        }

        public Map<String, String> getConnection() {
            return connection;
        }

        public void setConnection(Map<String, String> connection) {
            this.connection = connection;
        }

        public String getExport_type() {
            return export_type;
        }

        public void setExport_type(String export_type) {
            this.export_type = export_type;
        }

        public String getTarget_type() {
            return target_type;
        }

        public void setTarget_type(String target_type) {
            this.target_type = target_type;
        }

        public List<Column> getPartition_key() {
            return partition_key;
        }

        public void setPartition_key(List<Column> partition_key) {
            this.partition_key = partition_key;
        }

        public List<Column> getPrimary_index() {
            return primary_index;
        }

        public void setPrimary_index(List<Column> primary_index) {
            this.primary_index = primary_index;
        }

        public List<Column> getNatural_key() {
            return natural_key;
        }

        public void setNatural_key(List<Column> natural_key) {
            this.natural_key = natural_key;
        }

        public List<Column> getColumns() {
            return columns;
        }

        public void setColumns(List<Column> columns) {
            this.columns = columns;
        }

        public List<Column> getIndexes() {
            return indexes;
        }

        public void setIndexes(List<Column> indexes) {
            this.indexes = indexes;
        }

        public int getNum_mappers() {
            return num_mappers;
        }

        public void setNum_mappers(int num_mappers) {
            this.num_mappers = num_mappers;
        }

        /**
         * appendSuper adds Object's own toString output, the class name and hash code, after the
         * listed fields.
         */
        @Override
        public String toString() {
            return new ToStringBuilder(this)
                .append("target_specific_params", target_specific_params)
                .append("connection", connection)
                .append("export_type", export_type)
                .append("target_type", target_type)
                .append("partition_key", partition_key)
                .append("primary_index", primary_index)
                .append("natural_key", natural_key)
                .append("columns", columns)
                .append("indexes", indexes)
                .append("num_mappers", num_mappers)
                .appendSuper(super.toString())
                .toString();
        }
    }

    public EntityId getTableId() {
        return tableId;
    }

    public void setTableId(EntityId tableId) {
        this.tableId = tableId;
    }

    public String getOriginalTableName() {
        return originalTableName;
    }

    public void setOriginalTableName(String originalTableName) {
        this.originalTableName = originalTableName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public TableExportConfiguration getExportConfiguration() {
        return exportConfiguration;
    }

    public void setExportConfiguration(TableExportConfiguration exportConfiguration) {
        this.exportConfiguration = exportConfiguration;
    }

    /**
     * Nests the configuration's own toString, so one call prints the fields of both levels, each
     * followed by Object's class-name-and-hash text.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
            .append("tableId", tableId)
            .append("originalTableName", originalTableName)
            .append("tableName", tableName)
            .append("exportConfiguration", exportConfiguration)
            .appendSuper(super.toString())
            .toString();
    }
}
