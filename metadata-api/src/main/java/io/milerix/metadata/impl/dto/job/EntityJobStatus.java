/*
 * Lists five job states, each paired with the lowercase string that getValue returns for storage
 * or display.
 */
package io.milerix.metadata.impl.dto.job;

public enum EntityJobStatus {

    RUNNING("running"),
    COMPLETED("completed"),
    FAILED("failed"),
    PENDING("pending"),
    CANCELED("canceled");

    EntityJobStatus(String value) {
        this.value = value;
    }

    private String value;

    public String getValue() {
        return value;
    }
}
