/*
 * Adds a list of entity configs to source settings, read and replaced through same-named methods.
 */
package io.milerix.metadata.job.ecb.model;

import java.util.List;

public interface SourceDataConfig extends SourceConfig {
    List<EntityConfig> entityConfigs();

    void entityConfigs(List<EntityConfig> allTables);
}
