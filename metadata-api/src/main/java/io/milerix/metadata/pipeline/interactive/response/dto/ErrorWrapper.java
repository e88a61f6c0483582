/*
 * Carries one error for JSON output, with each field written under a snake_case key through
 * Jackson annotations and the title falling back to a fixed message until it is set.
 */
package io.milerix.metadata.pipeline.interactive.response.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ErrorWrapper {

    @JsonIgnore private final String DEFAULT_ERROR_MESSAGE = "Something went wrong!";

    /**
     * Written out as error_title rather than error_message; calling the setter with null replaces
     * the default instead of keeping it.
     */
    @JsonProperty("error_title")
    private String errorMessage = DEFAULT_ERROR_MESSAGE;

    @JsonProperty("error_property")
    private String errorProperty;

    @JsonProperty("error_node_id")
    private String errorNodeId;

    /**
     * A primitive int, so an error whose code is never set is written as 0 rather than being
     * absent or null.
     */
    @JsonProperty("error_code")
    private int errorCode;

    @JsonProperty("error_description")
    private String detailedMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorProperty() {
        return errorProperty;
    }

    public void setErrorProperty(String errorProperty) {
        this.errorProperty = errorProperty;
    }

    public String getErrorNodeId() {
        return errorNodeId;
    }

    public void setErrorNodeId(String errorNodeId) {
        this.errorNodeId = errorNodeId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getDetailedMessage() {
        return detailedMessage;
    }

    public void setDetailedMessage(String detailedMessage) {
        this.detailedMessage = detailedMessage;
    }


}
