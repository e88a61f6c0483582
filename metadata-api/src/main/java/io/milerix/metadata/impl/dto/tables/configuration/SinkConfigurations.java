/*
 * Adds schema, table, database and collection name getters to Configuration for sink targets.
 */
package io.milerix.metadata.impl.dto.tables.configuration;

public interface SinkConfigurations extends Configuration {
    public String getSchemaName();
    public String getTableName();
    public String getDatabaseName();
    public String getCollectionName();
}
