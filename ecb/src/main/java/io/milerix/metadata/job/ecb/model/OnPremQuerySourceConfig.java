/*
 * Holds the settings for querying an on-premises database and exposes its table configs as generic
 * entity configs, so that stage watermarks can be read and then written back by position.
 */
package io.milerix.metadata.job.ecb.model;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
@JsonPOJOBuilder(withPrefix = "")
public class OnPremQuerySourceConfig implements SourceDataConfig {
	private final String id;
	private final int parallelism;
	private final String sourceType;
	private final String dbType;
	private final String transportMode;
	private final String dbSchema;
	private List<TableConfig> tableConfigs;
	private final JDBCCredentials credentials;

	@Override
	public List<EntityConfig> entityConfigs() {
		// The returned list is new but holds the same TableConfig objects.
		return new ArrayList<>(tableConfigs);
	}

	@Override
	public void entityConfigs(List<EntityConfig> entityConfigs) {
		// Pairs entries by index and copies each watermark onto the existing TableConfig in place.
		// The result has as many entries as the input: with 3 tables and 2 entities, only the
		// first two tables are kept. A longer input throws IndexOutOfBoundsException.
		List<TableConfig> tableConfigs = IntStream.range(0, entityConfigs.size()).mapToObj(i -> {
			TableConfig tableConfig = this.tableConfigs.get(i);
			EntityConfig entityConfig = entityConfigs.get(i);
			tableConfig.setStageWatermark(entityConfig.getStageWatermark());
			return tableConfig;
		}).collect(Collectors.toList());
		setTableConfigs(tableConfigs);
	}
}
