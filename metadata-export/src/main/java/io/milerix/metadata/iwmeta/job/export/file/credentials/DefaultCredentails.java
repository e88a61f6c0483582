/*
 * Concrete credential type with no fields beyond its empty base.
 */
package io.milerix.metadata.iwmeta.job.export.file.credentials;

public class DefaultCredentails extends Credentials {
}
