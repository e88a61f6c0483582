/*
 * Contract for source settings that report their parallelism as an int.
 */
package io.milerix.metadata.job.ecb.model;

public interface SourceConfig {
    int getParallelism();
}
