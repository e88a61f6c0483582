/*
 * Describes a compute cluster for a job as a Jackson-mapped bean: each field is bound by
 * @JsonProperty to a public key constant, and the constants are public so code that reads or
 * writes the stored document by hand can use the same names. A nested AutoScale object carries the
 * worker bounds under its own two keys. There is no logic beyond getters and setters; every value
 * is boxed, so any of them can be null when absent.
 */
package io.milerix.metadata.impl.dto.job;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * The cluster a job runs on. The JSON keys are the ones its mapper stores.
 */
public class ClusterTemplate {

    /**
     * Changing a constant renames the JSON key for every reader and writer that uses it, so stored
     * documents with the old key would no longer map.
     */
    public static final String CLUSTER_NAME_KEY = "cluster_name";
    public static final String CLUSTER_DESCRIPTION_KEY = "cluster_description";
    public static final String CLUSTER_MODE_KEY = "cluster_mode";
    public static final String ML_WORKFLOW_SUPPORTED_KEY = "ml_workflow_supported";
    public static final String NODE_TYPE_ID_KEY = "node_type_id";
    public static final String AUTOSCALE_KEY = "autoscale";
    public static final String DRIVER_NODE_TYPE_ID_KEY = "driver_node_type_id";
    public static final String NUM_WORKERS_KEY = "num_workers";
    public static final String AUTOTERMINATION_MINUTES_KEY = "autotermination_minutes";
    public static final String CREATED_AT_KEY = "createdAt";
    public static final String CREATED_BY_KEY = "createdBy";
    public static final String MODIFIED_AT_KEY = "modifiedAt";
    public static final String MODIFIED_BY_KEY = "modifiedBy";
    public static final String INSTANCE_POOL_ID_KEY = "instance_pool_id";

    /**
     * The annotation on the field renames the whole Jackson property, so the getter and setter
     * with the same implicit name map to this key too rather than adding a second one.
     */
    @JsonProperty(CLUSTER_NAME_KEY)
    private String clusterName;

    @JsonProperty(CLUSTER_DESCRIPTION_KEY)
    private String clusterDescription;

    @JsonProperty(CLUSTER_MODE_KEY)
    private String clusterMode;

    /**
     * Boolean, not boolean, so a missing key stays null instead of becoming false.
     */
    @JsonProperty(ML_WORKFLOW_SUPPORTED_KEY)
    private Boolean mlWorkflowSupported;

    @JsonProperty(NODE_TYPE_ID_KEY)
    private String nodeTypeId;

    /**
     * Serialized as a nested object holding min_workers and max_workers, under the lowercase key
     * autoscale.
     */
    @JsonProperty(AUTOSCALE_KEY)
    private AutoScale autoScale;

    /**
     * Field name and key differ: driverTypeId is read and written as driver_node_type_id.
     */
    @JsonProperty(DRIVER_NODE_TYPE_ID_KEY)
    private String driverTypeId;

    /**
     * Integer fields stay null when the key is absent, where an int would read as 0.
     */
    @JsonProperty(NUM_WORKERS_KEY)
    private Integer numWorkers;

    @JsonProperty(AUTOTERMINATION_MINUTES_KEY)
    private Integer autoterminationMinutes;

    /**
     * The four audit stamps use camelCase keys such as createdAt, unlike the snake_case keys of
     * the cluster settings.
     */
    @JsonProperty(CREATED_AT_KEY)
    private Date createdAt;

    @JsonProperty(CREATED_BY_KEY)
    private String createdBy;

    @JsonProperty(MODIFIED_AT_KEY)
    private Date modifiedAt;

    @JsonProperty(MODIFIED_BY_KEY)
    private String modifiedBy;

    @JsonProperty(INSTANCE_POOL_ID_KEY)
    private String instancePoolId;

    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public String getClusterDescription() {
        return clusterDescription;
    }

    public void setClusterDescription(String clusterDescription) {
        this.clusterDescription = clusterDescription;
    }

    public String getClusterMode() {
        return clusterMode;
    }

    public void setClusterMode(String clusterMode) {
        this.clusterMode = clusterMode;
    }

    public Boolean getMlWorkflowSupported() {
        return mlWorkflowSupported;
    }

    public void setMlWorkflowSupported(Boolean mlWorkflowSupported) {
        this.mlWorkflowSupported = mlWorkflowSupported;
    }

    public String getNodeTypeId() {
        return nodeTypeId;
    }

    public void setNodeTypeId(String nodeTypeId) {
        this.nodeTypeId = nodeTypeId;
    }

    public AutoScale getAutoScale() {
        return autoScale;
    }

    public void setAutoScale(AutoScale autoScale) {
        this.autoScale = autoScale;
    }

    public String getDriverTypeId() {
        return driverTypeId;
    }

    public void setDriverTypeId(String driverTypeId) {
        this.driverTypeId = driverTypeId;
    }

    public Integer getNumWorkers() {
        return numWorkers;
    }

    public void setNumWorkers(Integer numWorkers) {
        this.numWorkers = numWorkers;
    }

    public Integer getAutoterminationMinutes() {
        return autoterminationMinutes;
    }

    public void setAutoterminationMinutes(Integer autoterminationMinutes) {
        this.autoterminationMinutes = autoterminationMinutes;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Date getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(Date modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getInstancePoolId() {
        return instancePoolId;
    }

    public void setInstancePoolId(String instancePoolId) {
        this.instancePoolId = instancePoolId;
    }

    /**
     * The bounds on the number of workers when the cluster scales itself.
     */
    public static class AutoScale {

        /**
         * Keys of the nested autoscale object; they sit inside it, not at the top level of the
         * cluster document.
         */
        public static final String MIN_WORKERS_KEY = "min_workers";
        public static final String MAX_WORKERS_KEY = "max_workers";

        /**
         * The two bounds are separate nullable fields set independently of each other.
         */
        @JsonProperty(MIN_WORKERS_KEY)
        private Integer minWorkers;

        @JsonProperty(MAX_WORKERS_KEY)
        private Integer maxWorkers;

        public Integer getMinWorkers() {
            return minWorkers;
        }

        public void setMinWorkers(Integer minWorkers) {
            this.minWorkers = minWorkers;
        }

        public Integer getMaxWorkers() {
            return maxWorkers;
        }

        public void setMaxWorkers(Integer maxWorkers) {
            this.maxWorkers = maxWorkers;
        }
    }

}
