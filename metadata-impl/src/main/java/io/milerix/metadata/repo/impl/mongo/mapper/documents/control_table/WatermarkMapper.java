/*
 * Converts a string-keyed map of WatermarkEntity into a map of subdocuments, and back again. Each
 * subdocument holds the column name, the low and high watermarks and the job start timestamp. Keys
 * are copied unchanged into a new HashMap, and null input gives an empty map in both directions.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.control_table;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.control_table.watermark.WatermarkEntity;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

import java.util.HashMap;
import java.util.Map;

public class WatermarkMapper extends BaseMapper {

    public Map<String, DBObject> getDBObjectMapFrom(Map<String, WatermarkEntity> watermarkEntityMap) {
        Map<String, DBObject> dbObjectMap =  new HashMap<>();
        if (watermarkEntityMap != null) {
            for (String key: watermarkEntityMap.keySet()) {
                // Each value must be non-null since its getters are called directly; null fields
                // are still written as keys holding null.
                WatermarkEntity watermarkEntity = watermarkEntityMap.get(key);

                BasicDBObject basicDBObject = new BasicDBObject();
                basicDBObject.put("watermarkColumn", watermarkEntity.getWatermarkColumn());
                basicDBObject.put("lowWatermark", watermarkEntity.getLowWatermark());
                basicDBObject.put("highWatermark", watermarkEntity.getHighWatermark());
                basicDBObject.put("job_start_timestamp", watermarkEntity.getJobStartTimestamp());

                dbObjectMap.put(key, basicDBObject);
            }
        }
        return dbObjectMap;
    }

    public Map<String, WatermarkEntity> getWatermarkMapFrom(Map<String, DBObject> dbObjectMap) {
        Map<String, WatermarkEntity> watermarkEntityMap =  new HashMap<>();
        if (dbObjectMap != null) {
            for (String key: dbObjectMap.keySet()) {
                // A null value yields a WatermarkEntity with all fields null, because
                // getObjectValue returns null for a null document.
                BasicDBObject basicDBObject = (BasicDBObject) dbObjectMap.get(key);

                WatermarkEntity watermarkEntity = new WatermarkEntity();
                watermarkEntity.setWatermarkColumn(getObjectValue(basicDBObject, "watermarkColumn",  String.class));
                watermarkEntity.setLowWatermark(getObjectValue(basicDBObject, "lowWatermark",  String.class));
                watermarkEntity.setHighWatermark(getObjectValue(basicDBObject, "highWatermark",  String.class));
                // If job_start_timestamp was stored as a Date, getObjectValue logs a warning and
                // returns it formatted in UTC as yyyy-MM-dd HH:mm:ss. A Date at epoch millisecond
                // 0 therefore reads back as 1970-01-01 00:00:00.
                watermarkEntity.setJobStartTimestamp(getObjectValue(basicDBObject, "job_start_timestamp",  String.class));

                watermarkEntityMap.put(key, watermarkEntity);
            }
        }
        return watermarkEntityMap;
    }
}
