/*
 * Holds the settings for one directory to ingest: a path, include and exclude patterns, a
 * subdirectory flag and a sync type. Jackson builds it through the Lombok builder. The stage
 * watermark reads and writes lastModifiedTimeMillis, while the source watermark is fixed at
 * Long.MIN_VALUE and setting it has no effect.
 */
package io.milerix.metadata.job.ecb.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.ArrayList;
import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
@JsonPOJOBuilder(withPrefix = "")
public class DirConfig implements EntityConfig {

    private String           id;
    private String           dirCanonicalPath;
    /**
     * Builder.Default keeps both pattern lists empty rather than null when the builder leaves them
     * unset.
     */
    @Builder.Default
    private List<String>     includePattern  = new ArrayList<>();
    @Builder.Default
    private List<String>     excludePattern  = new ArrayList<>();
    private Boolean          ingestSubDirs;
    private long             lastModifiedTimeMillis;
    private String           syncType;

    @Override
    @JsonIgnore
    public String getEntityId() {
        return id;
    }

    @Override
    @JsonIgnore
    public Long getStageWatermark() {
        return this.lastModifiedTimeMillis;
    }

    @Override
    @JsonIgnore
    public void setStageWatermark(Long stageWatermark) {
        // A null stageWatermark cannot be unboxed into the primitive long field.
        this.setLastModifiedTimeMillis(stageWatermark);
    }

    @Override
    @JsonIgnore
    public Long getSourceWatermark() {
        return Long.MIN_VALUE;
    }

    @Override
    @JsonIgnore
    public void setSourceWatermark(Long sourceWatermark) {
        /**NOOP**/
    }
}
