/*
 * Binds the generic DAO to PipelineVersions types and adds a remove overload taking a pipelineId.
 */
package io.milerix.metadata.api.dao.pipeline_versions;

import io.milerix.metadata.api.dao.DAO;
import io.milerix.metadata.impl.dto.pipeline_versions.PipelineVersions;

public interface PipelineVersionsDAO<PVS extends PipelineVersions> extends DAO<PVS> {


    public void remove(String pipelineId);
}
