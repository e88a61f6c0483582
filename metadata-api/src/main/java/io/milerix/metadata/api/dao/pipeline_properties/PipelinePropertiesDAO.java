package io.milerix.metadata.api.dao.pipeline_properties;

import io.milerix.metadata.api.dao.DAO;
import io.milerix.metadata.impl.dto.pipeline_properties.PipelineProperties;

public interface PipelinePropertiesDAO<PP extends PipelineProperties> extends DAO<PP> {

    /**
     * Returns the base type rather than PP.
     */
    public PipelineProperties findPipeline(String pipelineId);
    /**
     * Overloads DAO.remove(PP); a bare remove(null) is ambiguous at compile time.
     */
    public void remove(String pipelineId);

    /**
     * This update method gives back the _id of the updated document
     * @param obj PipelineProperties
     * @return String: _id of the updated document
     */
    public String update(PipelineProperties obj);

}
