/*
 * Converts a cluster template between its Java object form and a MongoDB document, one field per
 * key, with the autoscale settings nested as a sub-document. The write path builds a BasicDBObject
 * and hands autoscale to getAutoScaleDBObjectFrom. The read path mirrors it key for key and hands
 * autoscale to getAutoScaleFrom. The key strings must stay identical in both directions, because a
 * key renamed on one side only reads back as whatever getObjectValue yields for a missing key. The
 * class holds no state of its own.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.jobs.params;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.job.ClusterTemplate;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

import java.util.Date;

public class ClusterTemplateMapper extends BaseMapper {

    /**
     * Always returns a document: a null template gives an empty BasicDBObject rather than null, so
     * callers can store the result without a null check.
     */
    public DBObject getClusterTemplateDBObjectFrom(ClusterTemplate clusterTemplate){
        BasicDBObject dbObject = new BasicDBObject();

        if (clusterTemplate != null) {
            dbObject.put("cluster_name", clusterTemplate.getClusterName());
            dbObject.put("cluster_description", clusterTemplate.getClusterDescription());
            dbObject.put("cluster_mode", clusterTemplate.getClusterMode());
            dbObject.put("ml_workflow_supported", clusterTemplate.getMlWorkflowSupported());
            dbObject.put("node_type_id", clusterTemplate.getNodeTypeId());
            // Autoscale is the only optional key here: when the template has no autoscale, the key
            // is left out entirely instead of being stored with a null value.
            DBObject autoscale = getAutoScaleDBObjectFrom(clusterTemplate.getAutoScale());
            if (autoscale != null) {
                dbObject.put("autoscale", autoscale);
            }
            // The Java property is named driverTypeId but is stored under driver_node_type_id, and
            // the read path uses the same key.
            dbObject.put("driver_node_type_id", clusterTemplate.getDriverTypeId());
            dbObject.put("num_workers", clusterTemplate.getNumWorkers());
            dbObject.put("autotermination_minutes", clusterTemplate.getAutoterminationMinutes());
            // The audit fields use camelCase keys while the rest use snake_case, and reads depend
            // on these exact spellings.
            dbObject.put("createdAt", clusterTemplate.getCreatedAt());
            dbObject.put("createdBy", clusterTemplate.getCreatedBy());
            dbObject.put("modifiedAt", clusterTemplate.getModifiedAt());
            dbObject.put("modifiedBy", clusterTemplate.getModifiedBy());
            dbObject.put("instance_pool_id", clusterTemplate.getInstancePoolId());
        }

        return dbObject;
    }

    /**
     * Never returns null: a null document yields a fresh ClusterTemplate with no setters called.
     * The cast below throws ClassCastException if the document is another DBObject implementation.
     */
    public ClusterTemplate getClusterTemplateFrom(DBObject dbObject) {
        ClusterTemplate clusterTemplate = new ClusterTemplate();

        if (dbObject != null) {
            BasicDBObject basicDBObject = (BasicDBObject) dbObject;

            clusterTemplate.setClusterName(getObjectValue(basicDBObject, "cluster_name", String.class));
            clusterTemplate.setClusterDescription(getObjectValue(basicDBObject, "cluster_description", String.class));
            clusterTemplate.setClusterMode(getObjectValue(basicDBObject, "cluster_mode", String.class));
            clusterTemplate.setMlWorkflowSupported(getObjectValue(basicDBObject, "ml_workflow_supported", Boolean.class));
            clusterTemplate.setNodeTypeId(getObjectValue(basicDBObject, "node_type_id", String.class));
            ClusterTemplate.AutoScale autoScale = getAutoScaleFrom(
                    getObjectValue(basicDBObject, "autoscale", DBObject.class));
            // Skipping the setter when the key is absent leaves autoscale as a new ClusterTemplate
            // holds it, so a template stored without autoscale reads back the way it was written.
            if (autoScale != null) {
                clusterTemplate.setAutoScale(autoScale);
            }
            clusterTemplate.setDriverTypeId(getObjectValue(basicDBObject, "driver_node_type_id", String.class));
            clusterTemplate.setNumWorkers(getObjectValue(basicDBObject, "num_workers", Integer.class));
            clusterTemplate.setAutoterminationMinutes(getObjectValue(basicDBObject, "autotermination_minutes", Integer.class));
            clusterTemplate.setCreatedAt(getObjectValue(basicDBObject, "createdAt", Date.class));
            clusterTemplate.setCreatedBy(getObjectValue(basicDBObject, "createdBy", String.class));
            clusterTemplate.setModifiedAt(getObjectValue(basicDBObject, "modifiedAt", Date.class));
            clusterTemplate.setModifiedBy(getObjectValue(basicDBObject, "modifiedBy", String.class));
            clusterTemplate.setInstancePoolId(getObjectValue(basicDBObject, "instance_pool_id", String.class));

        }

        return clusterTemplate;
    }

    /**
     * Returns null, not an empty document, for a null input, and the writer above relies on that
     * to omit the autoscale key. For min 2 and max 8 the result is {min_workers: 2, max_workers:
     * 8}.
     */
    public DBObject getAutoScaleDBObjectFrom(ClusterTemplate.AutoScale autoScale){
        if (autoScale != null) {
            BasicDBObject dbObject = new BasicDBObject();
            dbObject.put("min_workers", autoScale.getMinWorkers());
            dbObject.put("max_workers", autoScale.getMaxWorkers());
            return dbObject;
        }
        return null;
    }

    /**
     * Null in gives null out, the inverse of getAutoScaleDBObjectFrom, so absence survives a write
     * and read round trip.
     */
    public ClusterTemplate.AutoScale getAutoScaleFrom(DBObject dbObject){
        if (dbObject != null) {
            ClusterTemplate.AutoScale autoScale = new ClusterTemplate.AutoScale();

            BasicDBObject basicDBObject = (BasicDBObject) dbObject;

            autoScale.setMinWorkers(getObjectValue(basicDBObject, "min_workers", Integer.class));
            autoScale.setMaxWorkers(getObjectValue(basicDBObject, "max_workers", Integer.class));

            return autoScale;
        }
        return null;
    }
}
