/*
 * Maps one column entry of an analytics model: a column name and an optional flag that marks the
 * column that held predictions, read through a getter that turns a missing flag into false.
 */
package io.milerix.metadata.impl.dto.analytics_model.feature;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FeatureProperties {

    public static final String COLUMN_NAME_KEY = 		"name";
    public static final String PREDICTION_COLUMN_KEY = 	"was_prediction_column";

    @JsonProperty(COLUMN_NAME_KEY)
    private String columnName;

    @JsonProperty(PREDICTION_COLUMN_KEY)
    private Boolean isPredictionColumn;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /**
     * A record without was_prediction_column leaves the stored Boolean null, which reads as false.
     */
    public boolean isPredictionColumn() {
        return Boolean.TRUE.equals(isPredictionColumn);
    }

    /**
     * Passing null clears the flag, after which isPredictionColumn returns false.
     */
    public void setPredictionColumn(Boolean predictionColumn) {
        isPredictionColumn = predictionColumn;
    }
}
