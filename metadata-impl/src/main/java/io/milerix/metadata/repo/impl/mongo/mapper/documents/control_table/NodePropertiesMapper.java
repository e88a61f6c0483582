/*
 * Converts a string-keyed map of NodeProperties into a map of subdocuments holding is_materialized
 * and checksum, and back, keeping the keys unchanged. Both directions build a new HashMap, so key
 * order is not kept, and null input gives an empty map.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.control_table;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.pipeline_properties.nodes.NodeProperties;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

import java.util.HashMap;
import java.util.Map;

public class NodePropertiesMapper extends BaseMapper {
    public Map<String, DBObject> getDBObjectMapFrom(Map<String, NodeProperties> nodePropertiesMap) {
        Map<String, DBObject> dbObjectMap =  new HashMap<>();
        if (nodePropertiesMap != null) {
            for (String key: nodePropertiesMap.keySet()) {
                // Every value must be non-null, as its getters are called directly.
                NodeProperties nodeProperties = nodePropertiesMap.get(key);

                BasicDBObject basicDBObject = new BasicDBObject();
                basicDBObject.put("is_materialized", nodeProperties.getMaterialized());
                basicDBObject.put("checksum", nodeProperties.getCheckSum());

                dbObjectMap.put(key, basicDBObject);
            }
        }
        return dbObjectMap;
    }

    public Map<String, NodeProperties> getNodePropertiesMapFrom(Map<String, DBObject> dbObjectMap) {
        Map<String, NodeProperties> nodePropertiesMap =  new HashMap<>();
        if (dbObjectMap != null) {
            for (String key: dbObjectMap.keySet()) {
                // Each value must be a BasicDBObject for this cast. A null value gives a
                // NodeProperties whose fields are null, because getObjectValue returns null for a
                // null document.
                BasicDBObject basicDBObject = (BasicDBObject) dbObjectMap.get(key);

                NodeProperties nodeProperties = new NodeProperties();
                nodeProperties.setMaterialized(getObjectValue(basicDBObject, "is_materialized",  Boolean.class));
                nodeProperties.setCheckSum(getObjectValue(basicDBObject, "checksum",  Long.class));

                nodePropertiesMap.put(key, nodeProperties);
            }
        }
        return nodePropertiesMap;
    }
}
