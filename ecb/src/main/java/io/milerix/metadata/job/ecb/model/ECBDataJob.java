/*
 * Describes a job that moves data through accessors for its agent, cloud storage and on-premises
 * source configs, job metadata, progress and entity IDs.
 */
package io.milerix.metadata.job.ecb.model;

import io.milerix.ecb.job.progress.JobProgressInfo;

import java.util.List;
import java.util.Map;

/** Representation of job that operates on data.
 * */
public interface ECBDataJob extends ECBJob {

    ECBAgentConfig            getAgentConfig();
    StorageConfig             getCloudStorageConfig();
    SourceDataConfig          getOnPremSourceConfig();
    Map<String, String>       getJobMetadata();
    @Override
    ECBJobType                getJobType();
    JobProgressInfo           getProgressInfo();
    List<String>              getEntityIds();

    /**
     * Data jobs report false here unless an implementation overrides it.
     */
    @Override
    default Boolean           isSchemaCrawl() {return false;}

}
