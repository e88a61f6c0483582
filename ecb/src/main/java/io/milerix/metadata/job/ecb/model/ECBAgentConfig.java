package io.milerix.metadata.job.ecb.model;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.Builder;
import lombok.Data;

/**
 * The agent settings a data job carries; this library reads none of them.
 */
@Data
@Builder
@JsonPOJOBuilder(withPrefix = "")
public class ECBAgentConfig {
}
