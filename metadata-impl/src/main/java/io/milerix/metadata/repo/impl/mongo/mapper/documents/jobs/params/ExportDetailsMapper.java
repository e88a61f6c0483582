/*
 * Converts export details, the target schema and table names, to and from a MongoDB document. Both
 * directions always return an object: null input yields an empty document or an ExportDetails with
 * no setters called, so ExportEntityMapper can nest the result without null checks.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.jobs.params;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.job.export.ExportDetails;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

public class ExportDetailsMapper extends BaseMapper {

    public DBObject getExportDetailsDBObjectFrom(ExportDetails exportDetails){
        BasicDBObject dbObject = new BasicDBObject();

        if (exportDetails != null) {
            dbObject.put("target_schema_name", exportDetails.getTargetSchemaName());
            dbObject.put("target_table_name", exportDetails.getTargetTableName());
        }

        return dbObject;
    }


    public ExportDetails getExportDetailsFrom(DBObject dbObject) {
        ExportDetails export = new ExportDetails();

        if (dbObject != null) {
            // Throws ClassCastException if the document is not a BasicDBObject.
            BasicDBObject basicDBObject = (BasicDBObject) dbObject;

            export.setTargetSchemaName(
                    getObjectValue(basicDBObject, "target_schema_name", String.class));

            export.setTargetTableName(
                    getObjectValue(basicDBObject, "target_table_name", String.class));
        }

        return export;
    }
}
