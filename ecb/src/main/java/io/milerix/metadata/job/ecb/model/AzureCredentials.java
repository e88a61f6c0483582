/*
 * Holds an Azure connection string and a credential file path. Both have setters yet feed equals
 * and hashCode, so changing one breaks lookups in hashed collections.
 */
package io.milerix.metadata.job.ecb.model;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@JsonPOJOBuilder(withPrefix = "")
@EqualsAndHashCode
@ToString
public class AzureCredentials {
    @Getter @Setter private String connectionString;
    @Getter @Setter private String credentialFilePath;
}
