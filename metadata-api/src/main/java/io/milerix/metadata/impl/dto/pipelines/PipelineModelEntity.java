/*
 * Mutable record of a pipeline's stored metadata: identity, description, domain, engines, name,
 * audit times and users, a version count, the active version and a state. Each field is bound to
 * its JSON name through the constant above it, and the public constants expose those same names to
 * other code. No constructor is declared, so the implicit no-argument one leaves every field null
 * until a setter or deserialization fills it.
 */
package io.milerix.metadata.impl.dto.pipelines;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.milerix.metadata.api.dto.DTO;

import java.util.Date;

public class PipelineModelEntity implements DTO {

    /**
     * Key naming is mixed, some camelCase and some snake_case, and each field's JSON name comes
     * only from these strings, not from the Java field name.
     */
    public static final String ID_KEY = "_id";
    public static final String DESCRIPTION_KEY = "description";
    public static final String DOMAINID_KEY = "domainId";
    public static final String BATCH_ENGINE_KEY = "batch_engine";
    public static final String ML_ENGINE_KEY = "ml_engine";
    public static final String NAME_KEY = "name";
    public static final String METADATA_VERSION_KEY = "metadata_version";
    public static final String CREATEDAT_KEY = "createdAt";
    public static final String CREATEDBY_KEY = "createdBy";
    public static final String DUMMYJOBID_KEY = "dummyJobId";
    public static final String MODIFIEDAT_KEY = "modifiedAt";
    public static final String MODIFIEDBY_KEY = "modifiedBy";
    public static final String VERSIONS_COUNT_KEY = "versions_count";
    public static final String ACTIVE_VERSION_ID_KEY = "active_version_id";
    public static final String STATE_KEY = "state";
    public static final String STATE_MODIFIED_BY_KEY = "stateModifiedBy";


    /**
     * Bound to "_id", not "id", so the JSON key differs from the field name.
     */
    @JsonProperty(ID_KEY)
    private String id;

    @JsonProperty(DESCRIPTION_KEY)
    private String description;

    @JsonProperty(DOMAINID_KEY)
    private String domainId;

    @JsonProperty(BATCH_ENGINE_KEY)
    private String batch_engine;

    /**
     * The field is camelCase but its JSON key is ml_engine, so changing the constant changes the
     * wire format.
     */
    @JsonProperty(ML_ENGINE_KEY)
    private String mlEngine;

    @JsonProperty(NAME_KEY)
    private String name;

    @JsonProperty(METADATA_VERSION_KEY)
    private Integer metadata_version;

    @JsonProperty(CREATEDAT_KEY)
    private Date createdAt;

    @JsonProperty(CREATEDBY_KEY)
    private String createdBy;

    @JsonProperty(DUMMYJOBID_KEY)
    private String dummyJobId;

    @JsonProperty(MODIFIEDAT_KEY)
    private Date modifiedAt;

    @JsonProperty(MODIFIEDBY_KEY)
    private String modifiedBy;

    /**
     * Integer, not int, so an absent count reads as null rather than 0, and unboxing it for
     * arithmetic without a null check throws NullPointerException.
     */
    @JsonProperty(VERSIONS_COUNT_KEY)
    private Integer versions_count;

    @JsonProperty(ACTIVE_VERSION_ID_KEY)
    private String active_version_id;

    /**
     * A free-form String; nothing in this class limits which values it may hold.
     */
    @JsonProperty(STATE_KEY)
    private String state;

    @JsonProperty(STATE_MODIFIED_BY_KEY)
    private String stateModifiedBy;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getBatch_engine() {
        return batch_engine;
    }

    public void setBatch_engine(String batch_engine) {
        this.batch_engine = batch_engine;
    }

    public String getMlEngine() {
        return mlEngine;
    }

    public void setMlEngine(String mlEngine) {
        this.mlEngine = mlEngine;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getMetadata_version() {
        return metadata_version;
    }

    public void setMetadata_version(Integer metadata_version) {
        this.metadata_version = metadata_version;
    }

    /**
     * Date is mutable and the stored instance is returned as is, so changing the returned object
     * changes this entity.
     */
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

    public String getDummyJobId() {
        return dummyJobId;
    }

    public void setDummyJobId(String dummyJobId) {
        this.dummyJobId = dummyJobId;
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

    public Integer getVersions_count() {
        return versions_count;
    }

    public void setVersions_count(Integer versions_count) {
        this.versions_count = versions_count;
    }

    public String getActive_version_id() {
        return active_version_id;
    }

    public void setActive_version_id(String active_version_id) {
        this.active_version_id = active_version_id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateModifiedBy() {
        return stateModifiedBy;
    }

    public void setStateModifiedBy(String stateModifiedBy) {
        this.stateModifiedBy = stateModifiedBy;
    }
}
