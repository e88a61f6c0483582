/*
 * Checked exception extending Throwable directly, so catch (Exception) blocks never catch it.
 */
package io.milerix.cloud.metrics.model.exception;

public class ReportGenerationExcpetion extends Throwable {
    public ReportGenerationExcpetion() {
    }

    public ReportGenerationExcpetion(String message) {
        super(message);
    }

    public ReportGenerationExcpetion(String message, Throwable cause) {
        super(message, cause);
    }

    public ReportGenerationExcpetion(Throwable cause) {
        super(cause);
    }

    /**
     * Protected, so only subclasses set the suppression and stack-trace flags.
     */
    protected ReportGenerationExcpetion(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
