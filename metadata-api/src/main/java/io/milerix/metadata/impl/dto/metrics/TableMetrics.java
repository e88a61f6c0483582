/*
 * Row-count metrics for one table in one job run: inserted, updated and deleted counts, the
 * target's total, sync type and date, linked to job, table and pipeline ids. The key constants are
 * not bound to the fields by annotations here, so Jackson would use the bean names (id, jobId,
 * rowsInserted and so on), and any code reading or writing stored metrics under these keys has to
 * map them itself.
 */
package io.milerix.metadata.impl.dto.metrics;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.milerix.metadata.api.dto.DTO;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TableMetrics implements DTO {
    public static final String METRICS_ID_KEY = "_id";
    public static final String METRICS_DATE_KEY = "date";
    public static final String METRICS_LOAD_TYPE_KEY = "load_type";
    public static final String METRICS_JOB_ID_KEY = "job_id";
    public static final String METRICS_TABLE_ID_KEY = "table_id";
    public static final String METRICS_TARGET_ROWCOUNT_KEY = "total_records_in_target";
    public static final String METRICS_RECORDS_INSERTED_KEY = "records_inserted";
    public static final String METRICS_RECORDS_DELETED_KEY = "records_deleted";
    public static final String METRICS_RECORDS_UPDATED_KEY = "records_updated";
    public static final String METRICS_PIPELINE_ID_KEY = "pipeline_id";

    /**
     * Exposed as the property "id" through getId and setId despite the capitalised field name.
     */
    private String Id;
    private String jobId;
    private String tableId;
    private String pipelineId;
    private String syncType;
    private Long rowsDeleted;
    private Long rowsInserted;
    private Long rowsUpdated;
    private Long targetRowCount;
    private Date date;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * Static, so it is not a bean property and is not serialised.
     */
    public static String getDateKey() {
        return METRICS_DATE_KEY;
    }


    /**
     * Counters are boxed, so each stays null until its setter runs.
     */
    public Long getRowsDeleted() {
        return rowsDeleted;
    }

    public Long getRowsInserted() {
        return rowsInserted;
    }

    public Long getRowsUpdated() {
        return rowsUpdated;
    }

    public String getJobId() {
        return jobId;
    }

    public String getTableId() {
        return tableId;
    }

    public String getPipelineId() {
        return pipelineId;
    }

    public Long getTargetRowCount() {
        return targetRowCount;
    }

    public String getSyncType() {
        return syncType;
    }

    public Date getDate() {
        return date;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public void setPipelineId(String pipelineId) {
        this.pipelineId = pipelineId;
    }

    public void setSyncType(String syncType) {
        this.syncType = syncType;
    }

    /**
     * The counter setters take a primitive long and box it; with Jackson's defaults a JSON null
     * here becomes 0, not null.
     */
    public void setRowsDeleted(long rowsDeleted) {
        this.rowsDeleted = rowsDeleted;
    }

    public void setRowsInserted(long rowsInserted) {
        this.rowsInserted = rowsInserted;
    }

    public void setRowsUpdated(long rowsUpdated) {
        this.rowsUpdated = rowsUpdated;
    }

    public void setTargetRowCount(long targetRowCount) {
        this.targetRowCount = targetRowCount;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Labels the text PipelineTargetMetrics, leaves out the id, and wraps every value in single
     * quotes, numbers and nulls included, e.g. rowsInserted='12', rowsDeleted='null'.
     */
    @Override
    public String toString() {
        return "PipelineTargetMetrics{" +
                "pipelineId='" + pipelineId + '\'' +
                ", tableId='" + tableId + '\'' +
                ", jobId='" + jobId + '\'' +
                ", syncType='" + syncType + '\'' +
                ", date='" + date + '\'' +
                ", rowsInserted='" + rowsInserted + '\'' +
                ", rowsDeleted='" + rowsDeleted + '\'' +
                ", rowsUpdated='" + rowsUpdated + '\'' +
                ", targetRowCount='" + targetRowCount + '\'' +
                '}';
    }
}
