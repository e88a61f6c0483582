/*
 * Binds a file export's target file system and export path; Lombok @Data generates accessors.
 */
package io.milerix.metadata.iwmeta.job.export.file;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class Connection {

    @JsonProperty("file_system")
    String filesystem;

    @JsonProperty("export_path")
    String targetPath;
}
