/*
 * Holds OAuth2 settings bound from snake_case JSON keys, with Lombok generating accessors,
 * equality and toString.
 */
package io.milerix.metadata.iwmeta.job.export.file.credentials;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class ADLSOauth2 {
    @JsonProperty("oauth_endpoint")
    String oauthEndpoint;

    @JsonProperty("application_id")
    String applicationId;

    @JsonProperty("client_secret")
    String clientSecret;
}
