/*
 * Converts pipeline properties to and from a MongoDB document with a pipeline_id and a nodes
 * sub-document keyed by node id. map nests one small document per node, and parse walks the keys
 * of that sub-document to rebuild the map of NodeProperties. The _id is read by parse but never
 * written by map, so it comes only from documents that already carry one.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.pipeline_properties;

import com.google.common.collect.Maps;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.pipeline_properties.PipelineProperties;
import io.milerix.metadata.impl.dto.pipeline_properties.nodes.NodeProperties;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

import java.util.Map;

public class PipelinePropertiesMapper extends BaseMapper implements MongoMetaDBMapper<PipelineProperties> {
    @Override
    public DBObject map(PipelineProperties dto) {
        BasicDBObject dbObject = new BasicDBObject();

        // Sized from the node map; a null node map throws NullPointerException here. For a map of
        // "n1" to (42, true) the result is nodes: {"n1": {"checksum": 42, "is_materialized":
        // true}}.
        DBObject properties = new BasicDBObject(dto.getNodeProperties().size());
        dto.getNodeProperties().forEach((nodeId, nodeProp) -> {
            BasicDBObject nodePropDBObj = new BasicDBObject();
            nodePropDBObj.put("checksum", nodeProp.getCheckSum());
            nodePropDBObj.put("is_materialized", nodeProp.getMaterialized());
            properties.put(nodeId, nodePropDBObj);
        });
        dbObject.put("pipeline_id", dto.getPipelineId());
        dbObject.put("nodes", properties);

        return dbObject;
    }

    @Override
    public PipelineProperties parse(DBObject dbObject) {
        BasicDBObject basicDBObject = (BasicDBObject) dbObject;

        PipelineProperties pipelineProperties = new PipelineProperties();
        pipelineProperties.setId(getObjectValue(basicDBObject, "_id", String.class));
        pipelineProperties.setPipelineId(getObjectValue(basicDBObject, "pipeline_id", String.class));

        Map<String, NodeProperties> nodeProperties = Maps.newHashMap();
        DBObject nodePropertiesDBObjects = getObjectValue(basicDBObject, "nodes", DBObject.class);
        // When the nodes lookup returns null, the DTO still gets an empty, non-null map rather
        // than null.
        if (nodePropertiesDBObjects != null) {
            nodePropertiesDBObjects.keySet().forEach(nodeId -> {
                // Each node entry must be a BasicDBObject or the cast throws; the checksum is
                // requested as Long and the flag as Boolean.
                BasicDBObject nodePropertiesDBObject = (BasicDBObject) nodePropertiesDBObjects.get(nodeId);
                Long checkSum = getObjectValue(nodePropertiesDBObject, "checksum", Long.class);
                Boolean materialized = getObjectValue(nodePropertiesDBObject, "is_materialized", Boolean.class);
                NodeProperties nodeProp = new NodeProperties(checkSum, materialized);
                nodeProperties.put(nodeId, nodeProp);
            });
        }
        pipelineProperties.setNodeProperties(nodeProperties);

        return pipelineProperties;
    }
}
