/*
 * Adds a sorted list lookup by pipelineId and sortFlag strings, returning base entities, plus a
 * remove overload taking a pipelineId.
 */
package io.milerix.metadata.api.dao.controltables;

import io.milerix.metadata.api.dao.DAO;
import io.milerix.metadata.impl.dto.control_table.ControlTableEntity;

import java.util.List;

public interface ControlTableDAO<C extends ControlTableEntity> extends DAO<C> {

    public List<ControlTableEntity> getAndSort(String pipelineId, String sortFlag);
    public void remove(String pipelineId);

}
