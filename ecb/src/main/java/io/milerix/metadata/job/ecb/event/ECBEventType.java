/*
 * Event kinds; isJobEvent checks for the JOB_ prefix, which both constants have.
 */
package io.milerix.metadata.job.ecb.event;

public enum ECBEventType {
    JOB_SCHDEULED,
    JOB_UPDATED,
    ;

    public boolean isJobEvent() {
        return this.name().startsWith("JOB_");
    }

}
