package io.milerix.metadata.iwmeta.job.export.bigquery;

/*
    type of export job, full load or CDC
 */
public enum ExportType {

    /**
     * ExportJob reads export_type case-insensitively, e.g. "cdc" becomes CDC.
     */
    FULL_LOAD, CDC
}
