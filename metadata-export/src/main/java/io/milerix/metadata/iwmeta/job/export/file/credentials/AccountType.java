/*
 * Lists the four account kinds a credential setting can name.
 */
package io.milerix.metadata.iwmeta.job.export.file.credentials;

public enum AccountType {
    DEFAULT,CUSTOM_FILE,AWS_KEYS,CUSTOM_AWS_CREDENTIALS_FILE
}
