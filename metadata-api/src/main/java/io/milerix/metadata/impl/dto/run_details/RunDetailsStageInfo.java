/*
 * Records one stage of a run: its id and name, task counts by outcome, a failure reason and an
 * insights object with timing and record totals. insights starts as an empty instance, and the
 * copy constructor duplicates it, so a copied stage can be changed without touching the source.
 */
package io.milerix.metadata.impl.dto.run_details;

public class RunDetailsStageInfo {

    public static final String STAGE_ID = "stage_id";
    public static final String STAGE_NAME = "stage_name";
    public static final String NUM_COMPLETED_TASKS = "num_completed_tasks";
    public static final String NUM_SKIPPED_TASKS = "num_skipped_tasks";
    public static final String NUM_FAILED_TASKS = "num_failed_tasks";
    public static final String NUM_KILLED_TASKS = "num_killed_tasks";
    public static final String NUM_TASKS = "num_tasks";
    public static final String FAILURE_REASON = "failure_reason";
    public static final String INSIGHTS = "insights";

    private Integer stageId;
    /**
     * One field backs two property pairs: getStageName/setStageName and getName/setName read and
     * write this same value.
     */
    private String name;

    /**
     * Counts are Integer, so each may be null; nothing here checks that completed, skipped, failed
     * and killed add up to numTasks.
     */
    private Integer numCompletedTasks;
    private Integer numTasks;
    private Integer numSkippedTasks;
    private Integer numFailedTasks;
    private Integer numKilledTasks;


    private String failureReason;
    /**
     * Non-null after construction, but setInsights can store null.
     */
    private RunDetailsInsightsInfo insights = new RunDetailsInsightsInfo();

    public RunDetailsStageInfo(){

    }

    /**
     * Copies every field; only insights needs a new object, since the rest are immutable Integer
     * and String values. A null stage throws NullPointerException.
     */
    public RunDetailsStageInfo(RunDetailsStageInfo stage){
        this();
        this.stageId = stage.stageId;
        this.name = stage.name;
        this.numCompletedTasks = stage.numCompletedTasks;
        this.numTasks = stage.numTasks;
        this.numSkippedTasks = stage.numSkippedTasks;
        this.numFailedTasks = stage.numFailedTasks;
        this.numKilledTasks = stage.numKilledTasks;
        this.failureReason = stage.failureReason;
        // Requires stage.insights to be non-null, because the insights copy constructor reads its
        // fields.
        this.insights = new RunDetailsInsightsInfo(stage.insights);
    }

    public Integer getStageId() {
        return stageId;
    }

    public void setStageId(Integer stageId) {
        this.stageId = stageId;
    }

    public String getStageName() {
        return name;
    }

    public void setStageName(String name) {
        this.name = name;
    }

    public Integer getNumCompletedTasks() {
        return numCompletedTasks;
    }

    public void setNumCompletedTasks(Integer numCompletedTasks) {
        this.numCompletedTasks = numCompletedTasks;
    }

    public Integer getNumTasks() {
        return numTasks;
    }

    public void setNumTasks(Integer numTasks) {
        this.numTasks = numTasks;
    }

    public Integer getNumSkippedTasks() {
        return numSkippedTasks;
    }

    public void setNumSkippedTasks(Integer numSkippedTasks) {
        this.numSkippedTasks = numSkippedTasks;
    }

    public Integer getNumFailedTasks() {
        return numFailedTasks;
    }

    public void setNumFailedTasks(Integer numFailedTasks) {
        this.numFailedTasks = numFailedTasks;
    }

    public Integer getNumKilledTasks() {
        return numKilledTasks;
    }

    public void setNumKilledTasks(Integer numKilledTasks) {
        this.numKilledTasks = numKilledTasks;
    }

    /**
     * Reads the same field as getStageName, so both return the same value.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public RunDetailsInsightsInfo getInsights() {
        return insights;
    }

    public void setInsights(RunDetailsInsightsInfo insights) {
        this.insights = insights;
    }

}
