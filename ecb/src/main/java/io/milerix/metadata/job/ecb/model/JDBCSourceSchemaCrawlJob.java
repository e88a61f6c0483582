/*
 * Describes a JDBC schema crawl job whose source type and transport are read from its on-premises
 * source config, with a mutable progress record alongside the fixed job fields.
 */
package io.milerix.metadata.job.ecb.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import io.milerix.ecb.job.progress.JobProgressInfo;

import java.util.HashMap;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
@JsonPOJOBuilder(withPrefix = "")
public class JDBCSourceSchemaCrawlJob implements ECBSchemaJob {
	private final String jobId;
    private final JDBCSourceSchemaCrawlConfig onPremSourceConfig;
    private final HashMap<String, String> jobMetadata;
    private final Boolean isSchemaCrawl;
    private final ECBJobType jobType;
    private final String jobStatus;

	@Override
	public ECBJobType getJobType() {
		// Always returns JDBC_SCHEMA, whatever value the builder gave the jobType field.
		return ECBJobType.JDBC_SCHEMA;
	}

	@Override
	@JsonIgnore
	public String getSourceType() {
		// Source type and transport are read from the config on each call, so a job built without
		// a config throws here; @JsonIgnore keeps them out of JSON.
		return onPremSourceConfig.getSourceType();
	}

	@Override
	@JsonIgnore
	public String getTransport() {
		return onPremSourceConfig.getTransport();
	}

	private JobProgressInfo progressInfo;

}
