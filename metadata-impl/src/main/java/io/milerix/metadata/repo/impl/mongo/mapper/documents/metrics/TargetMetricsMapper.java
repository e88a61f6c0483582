/*
 * Maps TableMetrics records to and from Mongo documents. map delegates to getDbObject, which
 * stores the table, job and pipeline ids as ObjectId values, together with the target row count,
 * load type, date and the inserted, deleted and updated counts. parse reads these fields back
 * through the key constants defined on TableMetrics, so the literal keys written here and those
 * constants must name the same fields.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.metrics;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.metrics.TableMetrics;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

import java.util.Date;

import org.bson.types.ObjectId;

public class TargetMetricsMapper extends BaseMapper implements MongoMetaDBMapper<TableMetrics> {

	/**
	 * No "_id" is put here; the sync type is stored under "load_type" and the target row count
	 * under "total_records_in_target", so the DTO and document names differ.
	 */
	private DBObject getDbObject(TableMetrics tableMetrics) {
		DBObject metricsObj = new BasicDBObject();

		// new ObjectId(String) accepts only a 24-character hex string, so a malformed id throws
		// IllegalArgumentException before the document is returned.
		metricsObj.put("table_id", new ObjectId(tableMetrics.getTableId()));
		metricsObj.put("job_id", new ObjectId(tableMetrics.getJobId()));
		metricsObj.put("pipeline_id", new ObjectId(tableMetrics.getPipelineId()));
		metricsObj.put("total_records_in_target", tableMetrics.getTargetRowCount());
		metricsObj.put("load_type", tableMetrics.getSyncType());
        metricsObj.put("date", tableMetrics.getDate());
        metricsObj.put("records_inserted", tableMetrics.getRowsInserted());
        metricsObj.put("records_deleted", tableMetrics.getRowsDeleted());
        metricsObj.put("records_updated", tableMetrics.getRowsUpdated());

		return metricsObj;
	}

	@Override
	public DBObject map(TableMetrics tableMetrics) {
		return getDbObject(tableMetrics);
	}

	/**
	 * Reads back the keys getDbObject writes, with the ids as hex strings. A null document gives
	 * an empty TableMetrics, and a missing count reads as 0.
	 */
	@Override
	public TableMetrics parse(DBObject dbObject) {
		TableMetrics tableMetrics = new TableMetrics();
		if (dbObject != null) {
			// The cast requires a BasicDBObject, which is the type the getObjectValue calls below
			// read from.
			BasicDBObject metricsObj = (BasicDBObject) dbObject;
			tableMetrics.setId(getObjectValue(metricsObj, TableMetrics.METRICS_ID_KEY, String.class));
			tableMetrics.setTableId(getObjectValue(metricsObj, TableMetrics.METRICS_TABLE_ID_KEY, String.class));
			tableMetrics.setJobId(getObjectValue(metricsObj, TableMetrics.METRICS_JOB_ID_KEY, String.class));
			tableMetrics.setPipelineId(getObjectValue(metricsObj, TableMetrics.METRICS_PIPELINE_ID_KEY, String.class));
			tableMetrics.setTargetRowCount(getObjectValue(metricsObj, TableMetrics.METRICS_TARGET_ROWCOUNT_KEY, 0L, Long.class));
			tableMetrics.setSyncType(getObjectValue(metricsObj, TableMetrics.METRICS_LOAD_TYPE_KEY, String.class));
			tableMetrics.setDate(getObjectValue(metricsObj, TableMetrics.METRICS_DATE_KEY, Date.class));
			tableMetrics.setRowsInserted(getObjectValue(metricsObj, TableMetrics.METRICS_RECORDS_INSERTED_KEY, 0L, Long.class));
			tableMetrics.setRowsDeleted(getObjectValue(metricsObj, TableMetrics.METRICS_RECORDS_DELETED_KEY, 0L, Long.class));
			tableMetrics.setRowsUpdated(getObjectValue(metricsObj, TableMetrics.METRICS_RECORDS_UPDATED_KEY, 0L, Long.class));
		}
		return tableMetrics;
	}

}
