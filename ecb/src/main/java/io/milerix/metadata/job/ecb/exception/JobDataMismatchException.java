/*
 * Checked throwable for job data that does not match. It extends Throwable directly, so callers
 * must catch or declare it, and a catch (Exception e) block will not catch it.
 */
package io.milerix.metadata.job.ecb.exception;

public class JobDataMismatchException extends Throwable {
    public JobDataMismatchException() {
    }

    public JobDataMismatchException(String message) {
        super(message);
    }

    public JobDataMismatchException(String message, Throwable cause) {
        super(message, cause);
    }

    public JobDataMismatchException(Throwable cause) {
        super(cause);
    }

    public JobDataMismatchException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
