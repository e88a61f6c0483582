/*
 * Holds the Cloud Storage credential choice, which either uses the default service account or
 * names a custom credentials path.
 */
package io.milerix.metadata.job.ecb.model;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.Builder;
import lombok.Data;

/*
{
  "defaultServiceAccount": true,
  "customServiceAccountCredentialsPath": ""
}
 */

@Data
@Builder
@JsonPOJOBuilder(withPrefix = "")
public class GCSServiceAccountCredentials {
    /**
     * Builder.Default keeps this flag true when the builder never sets it; a plain builder would
     * leave it false.
     */
    @Builder.Default
    private boolean defaultServiceAccount = true;
    private String customServiceAccountCredentialsPath;
}
