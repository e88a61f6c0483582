/*
 * Adds schema and table names on top of Configuration.
 */
package io.milerix.metadata.impl.dto.tables.configuration;

public interface TableConfigurations extends Configuration {

    String getSchemaName();

    String getTableName();
}
