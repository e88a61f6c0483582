package io.milerix.metadata.common.column;

/**
 * A table column: its name and its type.
 */
public class Column {

    protected String name;

    protected String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
