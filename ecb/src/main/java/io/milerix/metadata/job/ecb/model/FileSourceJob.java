package io.milerix.metadata.job.ecb.model;

/** A data job whose source is a set of directories.
 * */
public interface FileSourceJob extends ECBDataJob {
    FileSourceConfig getFileSourceConfig();
}
