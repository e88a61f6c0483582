/*
 * Holds the job fields shared by subclasses such as ExportJob: the entity and sub-entity the job
 * refers to, a status string and a configuration map, each with a plain getter and setter. Entity
 * types are kept as strings, not EntityType values; ExportJob later converts entityType by
 * upper-casing it and calling EntityType.valueOf.
 */
package io.milerix.metadata.iwmeta.job;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.milerix.metadata.common.id.EntityId;
import io.milerix.metadata.common.job.Job;

import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
    IWJob class - Base class for representing Milerix specific jobs
 */
public abstract class IWJob extends Job {

    // entity the job is associated with
    protected EntityId entityId;
    // entity type is from the entity enum
    protected String entityType;

    /**
     * Optional second entity reference; nothing in this class requires it to be set or to agree
     * with entityId.
     */
    protected EntityId subEntityId;
    protected String subEntityType;

    protected String status;

    /**
     * Jackson skips this property when reading or writing JSON, so it has to be set in code, for
     * example through setJobConfiguration.
     */
    @JsonIgnore
    protected Map<String, Object> jobConfiguration;

    public EntityId getEntityId() {
        return entityId;
    }

    public void setEntityId(EntityId entityId) {
        this.entityId = entityId;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public EntityId getSubEntityId() {
        return subEntityId;
    }

    public void setSubEntityId(EntityId subEntityId) {
        this.subEntityId = subEntityId;
    }

    public String getSubEntityType() {
        return subEntityType;
    }

    public void setSubEntityType(String subEntityType) {
        this.subEntityType = subEntityType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Map<String, Object> getJobConfiguration() {
        return jobConfiguration;
    }

    public void setJobConfiguration(Map<String, Object> jobConfiguration) {
        this.jobConfiguration = jobConfiguration;
    }

    /**
     * Includes jobConfiguration even though JSON output omits it, then nests the parent's string
     * through appendSuper.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("entityId", entityId)
                .append("entityType", entityType)
                .append("subEntityId", subEntityId)
                .append("subEntityType", subEntityType)
                .append("status", status)
                .append("jobConfiguration", jobConfiguration)
                .appendSuper(super.toString())
                .toString();
    }
}
