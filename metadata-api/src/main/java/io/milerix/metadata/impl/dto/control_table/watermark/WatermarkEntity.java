/*
 * Holds the low and high bounds of one watermark, the column they apply to and a job start
 * timestamp, all as strings mapped to JSON keys by @JsonProperty.
 */
package io.milerix.metadata.impl.dto.control_table.watermark;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WatermarkEntity
{
    public static final String LOW_WATERMARK_KEY = 		"lowWatermark";
    public static final String HIGH_WATERMARK_KEY = 	"highWatermark";
    public static final String WATERMARK_COLUMN = 		"watermarkColumn";
    public static final String JOB_START_TIMESTAMP = "job_start_timestamp";

    /**
     * The fields are public as well as wrapped by accessors, so code can bypass the setters;
     * nothing checks that the low bound sorts before the high one.
     */
    @JsonProperty(LOW_WATERMARK_KEY)
    public String lowWatermark;

    @JsonProperty(HIGH_WATERMARK_KEY)
    public String highWatermark;

    @JsonProperty(WATERMARK_COLUMN)
    public String watermarkColumn;

    @JsonProperty(JOB_START_TIMESTAMP)
    public String jobStartTimestamp;

    public WatermarkEntity(){}

    /**
     * Sets only three fields: jobStartTimestamp stays null until its setter runs, and the
     * highTimestamp argument becomes highWatermark.
     */
    public WatermarkEntity(String lowWatermark, String highTimestamp, String watermarkColumn)
    {
        this.lowWatermark = lowWatermark;
        this.highWatermark = highTimestamp;
        this.watermarkColumn = watermarkColumn;
    }

    public String getJobStartTimestamp() {
        return jobStartTimestamp;
    }

    public void setJobStartTimestamp(String jobStartTimestamp) {
        this.jobStartTimestamp = jobStartTimestamp;
    }

    public String getLowWatermark() {
        return this.lowWatermark;
    }

    public void setLowWatermark(String lowWatermark) {
        this.lowWatermark = lowWatermark;
    }

    public String getHighWatermark() {
        return this.highWatermark;
    }

    public void setHighWatermark(String highWatermark) {
        this.highWatermark = highWatermark;
    }

    public String getWatermarkColumn() {
        return this.watermarkColumn;
    }

    public void setWatermarkColumn(String watermarkColumn) {
        this.watermarkColumn = watermarkColumn;
    }

}
