/*
 * Immutable settings for a query-based source, built through a Lombok builder; @NonFinal leaves
 * the class open to subclassing.
 */
package io.milerix.metadata.job.ecb.model;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.Builder;
import lombok.Value;
import lombok.experimental.NonFinal;

@Value
@NonFinal
@Builder
@JsonPOJOBuilder(withPrefix = "")
public class QueryBasedSourceSchemaConfig {

    String id;
    String sourceType;
    String dbType;
    String dbSchema;
    /**
     * Held as text here, while SourceConfig.getParallelism returns an int.
     */
    String parallelism;
    String transport;
    List<String> tables;
    JDBCCredentials credentials;
}
