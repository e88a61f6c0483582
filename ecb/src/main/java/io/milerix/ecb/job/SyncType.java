package io.milerix.ecb.job;

/**
 * What is the sync strategy
 */
public enum SyncType {

    /**
     * Full sync
     */
    FULL,


    /**
     * Incremental sync
     */
    INCREMENTAL
}
