package io.milerix.metadata.common.entity;

/**
 * A stored entity that carries a name.
 */
public abstract class NamedEntity extends RootPersistentEntity {

    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
