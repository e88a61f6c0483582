/*
 * Build job kinds, each paired with the lowercase string used for it on the wire.
 */
package io.milerix.metadata.impl.dto.job.params;

public enum BuildJobType {

    PIPELINE_METADATA("pipeline_metadata"),
    PIPELINE_BUILD("pipeline_build"),

    GENERATE_SAMPLE("generate_sample"),

    DELETE_ENTITY("delete_entity");

    private String buildJobType;

    BuildJobType(String jobType) {
        this.buildJobType = jobType;
    }

    /**
     * Returns that string rather than the constant name, so PIPELINE_BUILD gives "pipeline_build".
     */
    @Override
    public String toString() {
        return this.buildJobType;
    }
}
