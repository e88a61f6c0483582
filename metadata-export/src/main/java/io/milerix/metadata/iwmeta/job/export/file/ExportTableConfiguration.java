/*
 * Binds one entry of a file export job's table list: id, name and export configuration; Lombok
 * @Data generates accessors.
 */
package io.milerix.metadata.iwmeta.job.export.file;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.milerix.metadata.common.id.EntityId;

import lombok.Data;

/**
 * { _id : <tableid>, table : <tablename>, export_configuration: {...}}
 */
@Data
public class ExportTableConfiguration {

    @JsonProperty("_id")
    private EntityId tableId;

    @JsonProperty("table")
    private String tableName;

    @JsonProperty("export_configuration")
    private ExportConfiguration exportConfiguration;

}
