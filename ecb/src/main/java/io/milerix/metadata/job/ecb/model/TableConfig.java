/*
 * Holds an entity id with its stage and source watermarks.
 */
package io.milerix.metadata.job.ecb.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
@JsonPOJOBuilder(withPrefix = "")
public class TableConfig implements EntityConfig {
    private String id;
    private Long stageWatermark;
    private Long sourceWatermark;

    /**
     * JsonIgnore stops the id from being written twice, as both "id" and "entityId".
     */
    @Override
    @JsonIgnore
    public String getEntityId() {
        return id;
    }
}
