package io.milerix.metadata.impl.dto.job.entity_configs;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A name and value pair, read and written as {"key": name, "value": value}.
 */
public class KVPair {

    public static final String NAME_KEY = "key";
    public static final String VALUE_KEY = "value";

    @JsonProperty(NAME_KEY)
    private String name;

    @JsonProperty(VALUE_KEY)
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
