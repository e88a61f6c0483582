package io.milerix.metadata.bigquery.auth;

/**
    Abstract class for derived types that support different authentication methods
    for BigQuery
 */
public abstract class BQAuth
{
}
