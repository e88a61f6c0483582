/*
 * Checked throwable for a job type that is not supported. Its constructors only forward to
 * Throwable's, and since it subclasses Throwable rather than Exception, an Exception handler
 * misses it.
 */
package io.milerix.metadata.job.ecb.exception;

public class UnsupportedJobTypeException extends Throwable {
    public UnsupportedJobTypeException() {
    }

    public UnsupportedJobTypeException(String message) {
        super(message);
    }

    public UnsupportedJobTypeException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnsupportedJobTypeException(Throwable cause) {
        super(cause);
    }

    public UnsupportedJobTypeException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
