/*
 * Plain holder of one pipeline version: its number, description, active flag, the model text and
 * audit stamps, all through getters and setters with no checks.
 */
package io.milerix.metadata.impl.dto.pipeline_versions;

import io.milerix.metadata.api.dto.DTO;

/**
 * One saved version of a pipeline. The model is held as JSON text and stored as a nested document.
 */
public class PipelineVersions implements DTO {

    private String id;
    private String pipelineId;
    /**
     * Boxed, so an unset version is null rather than 0; nothing here assigns or increments it.
     */
    private Integer version;
    private String description;
    /**
     * The getter is getIsActive, so JavaBeans naming derives a property called isActive from it,
     * not active.
     */
    private Boolean isActive;
    private String model;
    /**
     * Timestamps here are Strings, unlike the Date stamps of the other DTOs; their format is not
     * fixed by this class.
     */
    private String createdAt;
    private String createdBy;
    private String modifiedAt;
    private String modifiedBy;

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

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }
}
