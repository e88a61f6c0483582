/*
 * Names four job kinds, each carrying a lowercase string that toString returns, and parses a
 * string back to a constant through of.
 */
package io.milerix.metadata.impl.dto.job;

import com.google.common.base.Strings;
import com.google.common.base.Throwables;

public enum JobEntityType {

    JOB_PIPELINE_METADATA_BUILD ("pipeline_metadata_build"),
    JOB_PIPELINE_BUILD ("pipeline_build"),
    JOB_GENERATE_SAMPLE ("generate_sample"),
    JOB_GENERATE_CACHE ("generate_cache");

    @Override
    public String toString() {
        return jobType;
    }
    JobEntityType(String jobType) {
        this.jobType = jobType;
    }

    private String jobType;

    /**
     * Matching uses valueOf on the uppercased input, so it compares against constant names such as
     * JOB_GENERATE_CACHE and not the toString strings; null or empty input returns null, and a
     * name that matches no constant rethrows the IllegalArgumentException unchecked.
     */
    public static JobEntityType of(String type) {
        if (!Strings.isNullOrEmpty(type)) {
            try {
                return JobEntityType.valueOf(type.toUpperCase());
            } catch (IllegalArgumentException ex) {
                Throwables.propagate(ex);
            }
        }
        return null;
    }


}
