package io.milerix.metadata.common.id;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Id of a stored entity. It is read from and written to MongoDB's extended JSON form,
 * {"$oid": "<24 hex digits>"}.
 */
public class EntityId {

    @JsonProperty("$oid")
    protected String id;

    public EntityId() {
    }

    public EntityId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EntityId && Objects.equals(id, ((EntityId) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return id;
    }
}
