/*
 * Extends the common table model with a storage path, source reference, state, column list and two
 * free-form configuration maps, and exposes most of them through plain getters and setters.
 * Jackson binds the keys hdfs_path and ingestion_configuration through annotations. toString
 * prints every field declared here and then appends the parent's own string.
 */
package io.milerix.metadata.iwmeta.table;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.milerix.metadata.common.id.EntityId;
import io.milerix.metadata.iwmeta.column.Column;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;

@SuppressWarnings("Duplicates")
public class Table<T extends Column> extends io.milerix.metadata.common.table.Table<T> {

    /**
     * Serialized under the key hdfs_path rather than the field name.
     */
    @JsonProperty("hdfs_path")
    protected String hdfsPath;

    protected EntityId source;

    protected String state;

    /**
     * The element type follows the class's Column type parameter, so each subclass fixes which
     * column model the list holds.
     */
    protected List<T> columns;

    /**
     * Values are untyped, so callers must cast whatever they read.
     */
    protected Map<String, Object> configuration;

    @JsonProperty("ingestion_configuration")
    protected Map<String,Object> ingestionConfiguration;

    public String getHdfsPath() {
        return hdfsPath;
    }

    public void setHdfsPath(String hdfsPath) {
        this.hdfsPath = hdfsPath;
    }

    public EntityId getSource() {
        return source;
    }

    public void setSource(EntityId source) {
        this.source = source;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Map<String, Object> getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Map<String, Object> configuration) {
        this.configuration = configuration;
    }

    public Map<String, Object> getIngestionConfiguration() {
        return ingestionConfiguration;
    }

    /**
     * The parameter name differs from the field, but it writes the same annotated field.
     */
    public void setIngestionConfiguration(Map<String, Object> ingestion_configuration) {
        this.ingestionConfiguration = ingestion_configuration;
    }

    @Override
    public String toString() {
        // appendSuper comes last, so the parent's output follows this class's fields.
        return new ToStringBuilder(this).
                append("hdfsPath", hdfsPath).
                append("source", source).
                append("state", state).
                append("columns", columns).
                append("configuration", configuration).
                append("ingestionConfiguration", ingestionConfiguration).
                appendSuper(super.toString()).
                toString();
    }
}
