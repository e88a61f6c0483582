/*
 * Checked exception extending Throwable directly, so catch (Exception) blocks miss it.
 */
package io.milerix.cloud.metrics.model.exception;

public class TimeValueException extends Throwable{
    public TimeValueException() {
    }

    public TimeValueException(String message) {
        super(message);
    }

    public TimeValueException(String message, Throwable cause) {
        super(message, cause);
    }

    public TimeValueException(Throwable cause) {
        super(cause);
    }

    /**
     * Protected, so only subclasses pass the suppression and stack-trace flags.
     */
    protected TimeValueException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
