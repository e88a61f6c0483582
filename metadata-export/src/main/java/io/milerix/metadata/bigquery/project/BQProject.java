/*
 * Pairs a project id with a BQFileAuth, which holds the path to a JSON auth file.
 */
package io.milerix.metadata.bigquery.project;

import io.milerix.metadata.bigquery.auth.BQFileAuth;

public class BQProject {
    protected String projectId;
    protected BQFileAuth auth;
}
