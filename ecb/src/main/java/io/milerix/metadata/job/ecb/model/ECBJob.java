/*
 * Defines the getters every ECB job provides and the PostgreSQL statement templates that store one
 * job per row, keyed by jobId. Each template's %s is the table name, to be filled with
 * String.format before JDBC parameters are bound.
 */
package io.milerix.metadata.job.ecb.model;

public interface ECBJob {
    String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS %s (\n" +
            "jobId varchar(24) NOT NULL,\n"+
            "onPremSourceConfig varchar(1024) NOT NULL,\n" +
            "cloudStorageConfig varchar(1024) NOT NULL,\n" +
            "agentConfig varchar(1024) NOT NULL,\n" +
            "jobMetadata varchar(1024) NOT NULL,\n" +
            "schemaCrawl boolean NOT NULL, \n"+
            "jobStatus varchar(64) NOT NULL, \n"+
            "progressInfo jsonb, \n"+
            "jobType varchar(64) NOT NULL, \n"+
            "progress numeric default 0.0, \n"+
            "PRIMARY KEY (jobId)\n"+
            ");";
    /**
     * The nine values fill the table's first nine columns in order, so progress takes its default
     * of 0.0 and the bind order must follow the CREATE column order.
     */
    String INSERT_STATEMENT = "INSERT INTO %s VALUES (?, ?, ?, ?, ?, ?, ?, ?::jsonb, ?)";
    /**
     * Aliases are quoted because PostgreSQL folds unquoted identifiers to lower case, so quoting
     * keeps camelCase names in the result.
     */
    String SELECT_STATEMENT = "SELECT jobId as \"jobId\", onPremSourceConfig as \"onPremSourceConfig\", cloudStorageConfig as \"cloudStorageConfig\", agentConfig as \"agentConfig\", jobMetadata as \"jobMetadata\", schemaCrawl as \"schemaCrawl\", jobStatus as \"jobStatus\", progressInfo as \"progressInfo\", jobType as \"jobType\" FROM %s WHERE jobId = ?";
    /**
     * jobId is bound last; jobType is never changed by an update. progressInfo is cast to jsonb
     * as in the insert.
     */
    String UPDATE_STATEMENT = "UPDATE %s SET (onPremSourceConfig, cloudStorageConfig, agentConfig, jobMetadata, schemaCrawl, jobStatus, progressInfo) = (?, ?, ?, ?, ?, ?, ?::jsonb) WHERE jobId = ?";
    /**
     * The lower-case jobid still matches the jobId column, since both unquoted names fold to the
     * same identifier.
     */
    String DELETE_STATEMENT = "DELETE FROM %s WHERE jobid = ?";
    String SELECT_STATUS_STATEMENT = "SELECT jobStatus as \"jobStatus\" FROM %s WHERE jobId = ?";
    String UPDATE_STATUS_STATEMENT = "UPDATE %s SET jobStatus = ? WHERE jobId = ?";
    String SELECT_PROGRESS_STATEMENT = "SELECT progressInfo as \"progressInfo\" FROM %s WHERE jobId = ?";

    String SCHEMA_CRAWL_KEY = "isSchemaCrawl";
    String JOB_TYPE_KEY = "jobType";

    String getJobId();
    ECBJobType getJobType();
    String getJobStatus();
    Boolean isSchemaCrawl();
}
