/*
 * Holds three nullable numeric aggregates used as a stage's insights: minimum task time, maximum
 * task time and total records processed, with constants giving their snake_case names.
 */
package io.milerix.metadata.impl.dto.run_details;

public class RunDetailsInsightsInfo {
    public static final  String MIN_TASK_TIME = "min_task_time";
    public static final  String MAX_TASK_TIME = "max_task_time";
    public static final  String TOTAL_RECORDS_PROCESSED = "total_records_processed";
    /**
     * The fields are public as well as having accessors, so they can be changed directly without
     * going through the setters.
     */
    public Long minTaskTime;
    public Long maxTaskTime;
    public Long totalRecordsProcessed;

    public RunDetailsInsightsInfo(){

    }

    /**
     * Copies all three values; Long is immutable, so sharing the boxed objects leaves the copy
     * independent. A null argument throws NullPointerException.
     */
    public RunDetailsInsightsInfo(RunDetailsInsightsInfo insights){
        this();
        this.minTaskTime = insights.minTaskTime;
        this.maxTaskTime = insights.maxTaskTime;
        this.totalRecordsProcessed = insights.totalRecordsProcessed;
    }

    public Long getMinTaskTime() {
        return minTaskTime;
    }

    public void setMinTaskTime(Long minTaskTime) {
        this.minTaskTime = minTaskTime;
    }

    public Long getMaxTaskTime() {
        return maxTaskTime;
    }

    public void setMaxTaskTime(Long maxTaskTime) {
        this.maxTaskTime = maxTaskTime;
    }

    public Long getTotalRecordsProcessed() {
        return totalRecordsProcessed;
    }

    public void setTotalRecordsProcessed(Long totalRecordsProcessed) {
        this.totalRecordsProcessed = totalRecordsProcessed;
    }
}
