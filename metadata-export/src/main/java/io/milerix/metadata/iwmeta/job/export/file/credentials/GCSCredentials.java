/*
 * Holds a project id and service account credential file path, bound from snake_case JSON keys via
 * Lombok accessors.
 */
package io.milerix.metadata.iwmeta.job.export.file.credentials;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class GCSCredentials {
    @JsonProperty("project_id")
    String projectId;

    @JsonProperty("service_account_credential_file")
    String serviceAccountCredentialFile;

}
