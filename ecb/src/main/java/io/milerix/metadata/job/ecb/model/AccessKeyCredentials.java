/*
 * Holds an access key, a secret key and a credential path. All three are final and set only
 * through the Lombok builder, and equality compares all three.
 */
package io.milerix.metadata.job.ecb.model;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Builder
@JsonPOJOBuilder(withPrefix = "")
@EqualsAndHashCode
@ToString
public class AccessKeyCredentials {
    @Getter private final String accessKey;
    @Getter private final String secretKey;
    @Getter private final String credentialPath;
}
