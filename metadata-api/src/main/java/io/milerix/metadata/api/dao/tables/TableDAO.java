/*
 * Adds pipeline-table operations: saves and finds return String, a count returns primitive long,
 * and getOne gains overloads by pipelineId and name or by entity.
 */
package io.milerix.metadata.api.dao.tables;

import io.milerix.metadata.api.dao.DAO;
import io.milerix.metadata.exception.MetadataAccessException;
import io.milerix.metadata.impl.dto.tables.PipelineTableEntity;

import java.util.List;

public interface TableDAO<T extends PipelineTableEntity> extends DAO<T> {


    /**
     * Only this saveTable and the two-string findTable declare the checked
     * MetadataAccessException.
     */
    public String saveTable(PipelineTableEntity _t) throws MetadataAccessException;
    public String saveTable(PipelineTableEntity _t, Object insertOptions);
    public String findTable(String pipelineId, String logicalName) throws MetadataAccessException;

    public String findTable(PipelineTableEntity table);

    public List<PipelineTableEntity> getTables(String pipelineId);


    long getExistingTableCount(PipelineTableEntity table);

    PipelineTableEntity getOne(String pipelineId, String name);

    PipelineTableEntity getOne(PipelineTableEntity table);
}
