/*
 * Storage kinds, each carrying the lowercase string getType returns, such as S3 giving "s3".
 */
package io.milerix.metadata.job.ecb.model;

public enum CloudTypes {
    S3("s3"),
    GCS("gcs"),
    WASB("wasb"),
    ADL("adl")
    ;
    private String type;
    CloudTypes(String type) {
        this.type = type;
    }
    public String getType() {
        return type;
    }
}
