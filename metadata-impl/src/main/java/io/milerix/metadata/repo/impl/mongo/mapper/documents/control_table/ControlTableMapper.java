/*
 * Converts a control-table entity to and from its document. The document holds a job's id and
 * type, start and end dates, success flag, failure reason, pipeline reference and DAG checksum,
 * plus two keyed subdocument maps. The watermark and checkpoints maps are delegated to
 * WatermarkMapper and NodePropertiesMapper, each created fresh per call since they keep no state.
 * Job and pipeline ids are stored as ObjectIds and come back as hex strings on parse.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.control_table;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.control_table.ControlTableEntity;
import io.milerix.metadata.impl.dto.control_table.watermark.WatermarkEntity;
import io.milerix.metadata.impl.dto.pipeline_properties.nodes.NodeProperties;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

import java.util.Date;
import java.util.Map;

import org.bson.types.ObjectId;

public class ControlTableMapper extends BaseMapper implements MongoMetaDBMapper<ControlTableEntity> {

    @Override
    public DBObject map(ControlTableEntity dto) {
        BasicDBObject dbObject = new BasicDBObject();

        // jobId and pipelineId must be valid 24-character hex strings, or the ObjectId constructor
        // throws IllegalArgumentException. Unlike the other fields, they are converted before
        // storing, and the rest are written even when null.
        dbObject.put("jobId", new ObjectId(dto.getJobId()));

        dbObject.put("jobType", dto.getJobType());

        dbObject.put("startDate", dto.getStartDate());

        dbObject.put("endDate", dto.getEndDate());

        dbObject.put("success", dto.getSuccess());

        dbObject.put("failureReason", dto.getFailureReason());

        dbObject.put("pipelineId", new ObjectId(dto.getPipelineId()));

        // A null watermark or checkpoint map is stored as an empty subdocument, since the helper
        // mappers return an empty map for null input.
        dbObject.put("watermark", getWatermarkDBObjectMap(dto.getWatermarks()));

        dbObject.put("checkpoints", getNodePropertyDBObjectMap(dto.getCheckpoints()));

        dbObject.put("pipelineDagChecksum", dto.getPipelineDagChecksum());

        return dbObject;
    }

    @Override
    public ControlTableEntity parse(DBObject dbObject) {
        BasicDBObject basicDBObject = (BasicDBObject)dbObject;

        ControlTableEntity controlTableEntity = new ControlTableEntity();

        controlTableEntity.setId(getObjectValue(basicDBObject, "_id",  String.class));
        controlTableEntity.setJobId(getObjectValue(basicDBObject, "jobId",  String.class));
        controlTableEntity.setJobType(getObjectValue(basicDBObject, "jobType",  String.class));

        // Date matches none of the converted wrapper types, so the stored Date is returned as is.
        controlTableEntity.setStartDate(getObjectValue(basicDBObject, "startDate", Date.class));
        controlTableEntity.setEndDate(getObjectValue(basicDBObject, "endDate", Date.class));

        controlTableEntity.setSuccess(getObjectValue(basicDBObject, "success", Boolean.class));

        controlTableEntity.setFailureReason(getObjectValue(basicDBObject, "failureReason", String.class));

        controlTableEntity.setPipelineId(getObjectValue(basicDBObject, "pipelineId",  String.class));

        // The stored subdocument is returned unconverted and used as a map from key to nested
        // document. A missing key gives null, which the helper turns into an empty map.
        Map<String, DBObject> watermarksDBObjects = getObjectValue(basicDBObject, "watermark", Map.class);
        controlTableEntity.setWatermarks(getWatermarkMap(watermarksDBObjects));

        Map<String, DBObject> nodePropertiesDBObjectMap = getObjectValue(basicDBObject, "checkpoints", Map.class);
        controlTableEntity.setCheckpoints(getNodePropertyMap(nodePropertiesDBObjectMap));

        // The checksum goes through its string form, so a value stored as an Integer is widened to
        // Long.
        controlTableEntity.setPipelineDagChecksum(getObjectValue(basicDBObject, "pipelineDagChecksum", Long.class));

        return controlTableEntity;
    }

    private Map<String, DBObject> getWatermarkDBObjectMap(Map<String, WatermarkEntity> watermarkEntityMap) {
        WatermarkMapper watermarkMapper = new WatermarkMapper();
        return watermarkMapper.getDBObjectMapFrom(watermarkEntityMap);
    }

    private Map<String, WatermarkEntity> getWatermarkMap(Map<String, DBObject> dbObjectMap) {
        WatermarkMapper watermarkMapper = new WatermarkMapper();
        return watermarkMapper.getWatermarkMapFrom(dbObjectMap);
    }

    private Map<String, DBObject> getNodePropertyDBObjectMap(Map<String, NodeProperties> NodePropertiesEntityMap) {
        NodePropertiesMapper nodePropertiesMapper = new NodePropertiesMapper();
        return nodePropertiesMapper.getDBObjectMapFrom(NodePropertiesEntityMap);
    }

    private Map<String, NodeProperties> getNodePropertyMap(Map<String, DBObject> dbObjectMap) {
        NodePropertiesMapper nodePropertiesMapper = new NodePropertiesMapper();
        return nodePropertiesMapper.getNodePropertiesMapFrom(dbObjectMap);
    }

}
