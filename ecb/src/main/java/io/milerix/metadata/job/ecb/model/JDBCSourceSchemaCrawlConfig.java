/*
 * Carries the settings for crawling table schemas from a JDBC source: the schema and table list, a
 * parallelism count, the transport, the credentials and an overwrite flag.
 */
package io.milerix.metadata.job.ecb.model;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
@JsonPOJOBuilder(withPrefix = "")
public class JDBCSourceSchemaCrawlConfig implements SourceConfig {
    private final String id;
    private final String sourceType;
    private final String dbType;
    private final String dbSchema;
    private final int parallelism;
    private final String transport;
    private final List<String> tables;
    private final JDBCCredentials credentials;
    private final boolean overwrite;
}
