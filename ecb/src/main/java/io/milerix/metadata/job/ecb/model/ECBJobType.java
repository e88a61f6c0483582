/*
 * Enumerates ECB job kinds; only JDBC_SCHEMA counts as a schema crawl, only the QUERY types as
 * RDBMS data crawls.
 */
package io.milerix.metadata.job.ecb.model;

public enum ECBJobType {
    QUERY_S3,
    QUERY_GCS,
    QUERY_WASB,
    FILE_GCS,
    FILE_S3,
    FILE_WASB,
    JDBC_SCHEMA;

    /**
     * A null type gives false.
     */
    public static Boolean isSchemaCrawl(ECBJobType jobType) {
        return JDBC_SCHEMA == jobType;
    }

    public static Boolean isRDBMSDataCrawl(ECBJobType jobType) {
        return QUERY_S3 == jobType || QUERY_GCS == jobType || QUERY_WASB == jobType;
    }
}
