package io.milerix.ecb.job.progress;

/**
 * Different types of progress types
 */
public enum ProgressType {

    /**
     * In terms of number of tasks
     */
    NUM_TASKS,

    /**
     * Number of bytes transferred
     */
    BYTES_TRANSFERRED,

    /**
     * Total size of the data
     */
    TOTAL_BYTES
}
