/*
 * Holds a node's checksum and materialized flag, read from and written to JSON under the keys in
 * the two constants.
 */
package io.milerix.metadata.impl.dto.pipeline_properties.nodes;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NodeProperties {

    public static final String CHECKSUM_KEY = "checksum";
    public static final String MATERIALIZED_KEY = "is_materialized";

    @JsonProperty(CHECKSUM_KEY)
    private Long checkSum;

    @JsonProperty(MATERIALIZED_KEY)
    private Boolean materialized;

    public NodeProperties(Long checkSum, Boolean materialized) {
        this.checkSum = checkSum;
        this.materialized = materialized;
    }

    /**
     * Defaults of 0 and false stay in place for any key missing from the JSON, while an explicit
     * JSON null overwrites them with null.
     */
    public NodeProperties() {
        this.checkSum = 0L;
        this.materialized = false;
    }

    public Long getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(Long checkSum) {
        this.checkSum = checkSum;
    }

    public Boolean getMaterialized() {
        return materialized;
    }

    public void setMaterialized(Boolean materialized) {
        this.materialized = materialized;
    }

}
