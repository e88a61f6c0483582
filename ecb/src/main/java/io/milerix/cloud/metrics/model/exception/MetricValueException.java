/*
 * Checked exception under Exception; each constructor passes its arguments straight to the
 * superclass.
 */
package io.milerix.cloud.metrics.model.exception;

public class MetricValueException extends Exception{
    public MetricValueException() {
    }

    public MetricValueException(String message) {
        super(message);
    }

    public MetricValueException(String message, Throwable cause) {
        super(message, cause);
    }

    public MetricValueException(Throwable cause) {
        super(cause);
    }

    /**
     * Protected, so only subclasses can switch off suppression or stack traces.
     */
    protected MetricValueException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
