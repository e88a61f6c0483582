/*
 * Holds a source's parallelism and its DirConfig list, and exposes that list through the general
 * EntityConfig view that SourceDataConfig asks for.
 */
package io.milerix.metadata.job.ecb.model;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
@JsonPOJOBuilder(withPrefix = "")
public class FileSourceConfig implements SourceDataConfig {
    private final int parallelism;
    private List<DirConfig> configs;

    @Override
    public List<EntityConfig> entityConfigs() {
        // Returns a fresh list, so adding to it does not change configs.
        return new ArrayList<>(configs);
    }

    @Override
    public void entityConfigs(List<EntityConfig> entityConfigs) {
        // Each element is cast to DirConfig, so passing a TableConfig throws ClassCastException.
        setConfigs(entityConfigs.stream().map(DirConfig.class::cast).collect(Collectors.toList()));
    }
}
