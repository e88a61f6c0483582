/*
 * Maps each node of one pipeline to its NodeProperties, with the pipeline linked by id.
 */
package io.milerix.metadata.impl.dto.pipeline_properties;

import com.google.common.collect.Maps;
import io.milerix.metadata.api.dto.DTO;
import io.milerix.metadata.impl.dto.pipeline_properties.nodes.NodeProperties;

import java.util.Map;

/**
 * Per-node properties of a pipeline, keyed by node id.
 */
public class PipelineProperties implements DTO {

    private String id;
    private String pipelineId;
    /**
     * Starts as an empty HashMap, so a new instance returns an empty map rather than null until
     * setNodeProperties replaces it; the setter stores the given map itself, null included.
     */
    private Map<String, NodeProperties> nodeProperties = Maps.newHashMap();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPipelineId() {
        return pipelineId;
    }

    public void setPipelineId(String pipelineId) {
        this.pipelineId = pipelineId;
    }

    public Map<String, NodeProperties> getNodeProperties() {
        return nodeProperties;
    }

    public void setNodeProperties(Map<String, NodeProperties> nodeProperties) {
        this.nodeProperties = nodeProperties;
    }
}
