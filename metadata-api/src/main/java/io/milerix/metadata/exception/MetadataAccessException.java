package io.milerix.metadata.exception;

/**
 * Exception indicating the Metadata CRUD operation application failure.
 */
public class MetadataAccessException extends Exception {
    /**
     * Checked, so every caller must catch it or declare it.
     */
    public MetadataAccessException() {
        super();
    }

    public MetadataAccessException(String s) {
        super(s);
    }
}
