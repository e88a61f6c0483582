/*
 * Holds one job of a run: id, name, start and end times, status, its stage list and four stage
 * counters. The copy constructor gives a snapshot with its own stage list, so adding or removing
 * stages on the copy leaves the source's list unchanged.
 */
package io.milerix.metadata.impl.dto.run_details;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * One job of a run, with its stages and stage counts.
 */
public class RunDetailsJobInfo {

    private Integer id;
    private String name;
    private Long startTime;
    private Long endTime;
    private String status;
    /**
     * Starts as an empty ArrayList, so a new instance can add stages at once; setStages replaces
     * the list itself and may set null.
     */
    private List<RunDetailsStageInfo> stages = Lists.newArrayList();
    /**
     * The counters are stored apart from the stage list and never recomputed from it, so numStages
     * need not equal stages.size().
     */
    private Integer numStages;
    private Integer numCompletedStages;
    private Integer numFailedStages;
    private Integer numSkippedStages;

    public RunDetailsJobInfo() {
    }

    /**
     * Copies each stage, so the copy shares no stage with the source.
     */
    public RunDetailsJobInfo(RunDetailsJobInfo job) {
        // The copy starts from the field initializer's empty list, so the stages below are
        // appended into a list of its own.
        this();
        // Ids, times, names and status are Strings or boxed numbers, which are immutable, so
        // sharing them lets no change pass between copy and source.
        this.id = job.id;
        this.name = job.name;
        this.startTime = job.startTime;
        this.endTime = job.endTime;
        this.status = job.status;
        // Each stage goes through RunDetailsStageInfo's copy constructor; if the source's stages
        // were set to null, this line throws NullPointerException.
        job.stages.forEach(stage -> this.stages.add(new RunDetailsStageInfo(stage)));
        this.numStages = job.numStages;
        this.numCompletedStages = job.numCompletedStages;
        this.numFailedStages = job.numFailedStages;
        this.numSkippedStages = job.numSkippedStages;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<RunDetailsStageInfo> getStages() {
        return stages;
    }

    public void setStages(List<RunDetailsStageInfo> stages) {
        this.stages = stages;
    }

    public Integer getNumStages() {
        return numStages;
    }

    public void setNumStages(Integer numStages) {
        this.numStages = numStages;
    }

    public Integer getNumCompletedStages() {
        return numCompletedStages;
    }

    public void setNumCompletedStages(Integer numCompletedStages) {
        this.numCompletedStages = numCompletedStages;
    }

    public Integer getNumFailedStages() {
        return numFailedStages;
    }

    public void setNumFailedStages(Integer numFailedStages) {
        this.numFailedStages = numFailedStages;
    }

    public Integer getNumSkippedStages() {
        return numSkippedStages;
    }

    public void setNumSkippedStages(Integer numSkippedStages) {
        this.numSkippedStages = numSkippedStages;
    }
}
