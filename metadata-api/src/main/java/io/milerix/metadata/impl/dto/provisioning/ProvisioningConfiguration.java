/*
 * Carries connection settings read from JSON: a URL, a region, a token and an interactive cluster
 * id, each under the snake_case key in its constant. Unknown keys are ignored, so extra fields in
 * the source JSON do not make deserialization fail.
 */
package io.milerix.metadata.impl.dto.provisioning;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.milerix.metadata.api.dto.DTO;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProvisioningConfiguration implements DTO {

    public static final String DB_URL = "db_url";
    public static final String REGION = "region";
    public static final String DB_TOKEN = "db_token";
    public static final String INTERACTIVE_CLUSTER_ID = "interactive_cluster_id";

    /**
     * Every field is a String with no default, so any key missing from the JSON leaves its field
     * null.
     */
    @JsonProperty(DB_URL)
    private String dbUrl;
    @JsonProperty(REGION)
    private String region;
    @JsonProperty(DB_TOKEN)
    private String dbToken;
    /**
     * The cluster id is kept as text, not as a number.
     */
    @JsonProperty(INTERACTIVE_CLUSTER_ID)
    private String interactiveClusterId;

    public String getDbUrl() {
        return dbUrl;
    }

    public void setDbUrl(String dbUrl) {
        this.dbUrl = dbUrl;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getDbToken() {
        return dbToken;
    }

    public void setDbToken(String dbToken) {
        this.dbToken = dbToken;
    }

    public String getInteractiveClusterId() {
        return interactiveClusterId;
    }

    public void setInteractiveClusterId(String interactiveClusterId) {
        this.interactiveClusterId = interactiveClusterId;
    }

}
