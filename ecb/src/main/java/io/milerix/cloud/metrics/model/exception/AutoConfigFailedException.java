/*
 * Checked exception extending Throwable, not Exception, so catch (Exception) blocks never catch
 * it.
 */
package io.milerix.cloud.metrics.model.exception;

public class AutoConfigFailedException extends Throwable {
    public AutoConfigFailedException() {
    }

    public AutoConfigFailedException(String message) {
        super(message);
    }

    public AutoConfigFailedException(String message, Throwable cause) {
        super(message, cause);
    }

    public AutoConfigFailedException(Throwable cause) {
        super(cause);
    }

    /**
     * Passes the suppression and stack-trace flags through to Throwable unchanged.
     */
    public AutoConfigFailedException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
