/*
 * Enumerates the two export kinds, FULL_LOAD and CDC, as plain constants.
 */
package io.milerix.metadata.iwmeta.job.export.file;

public enum ExportType {
    FULL_LOAD,
    CDC
}
