package io.milerix.metadata.bigquery.auth;

/**
 * Authentication backed by a JSON key file. It holds only the file's path.
 */
public class BQFileAuth extends BQAuth {

    // Path to the JSON auth file
    protected String filePath ;
}
