/*
 * Top-level Jackson target for a file export job: the "tables" array becomes a list of table
 * configurations, kept in array order.
 */
package io.milerix.metadata.iwmeta.job.export.file;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

/**
 * { tables : [
 *   {_id : <table id>, table: <name>, export_configuration: {...}, }
 * ]}
 */
@Data
public class FileExportJobParameters {

    @JsonProperty("tables")
    List<ExportTableConfiguration> exportTableConfigurations;

}
