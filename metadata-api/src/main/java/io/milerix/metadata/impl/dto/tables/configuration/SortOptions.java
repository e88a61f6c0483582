/*
 * Holds one sort directive, a column name plus an order text, bound to JSON under column_name and
 * order_type. Equality compares the column and, only when this instance has an order type, the
 * order too. containsInColumnList relies on that equality to test membership in a list.
 */
package io.milerix.metadata.impl.dto.tables.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SortOptions {
    @JsonProperty(COLUMN_NAME)
    protected String columnName;

    @JsonProperty(ORDER_TYPE)
    protected String orderType;

    public static final String COLUMN_NAME = "column_name";
    public static final String ORDER_TYPE = "order_type";

    /**
     * ASC and DESC print as the same text, but orderType stays a plain String, so nothing here
     * limits it to these two values.
     */
    public enum SortOrder {
        ASC("ASC"),
        DESC("DESC");

        private final String text;

        private SortOrder(final String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }

    }

    public SortOptions() {};

    public SortOptions(String columnName, String orderType) {
        this.columnName = columnName;
        this.orderType = orderType;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Matches through this.equals. For example, ("id", null) matches [("id","DESC")] while
     * ("id","ASC") does not. An empty list yields false.
     */
    public boolean containsInColumnList(List<SortOptions> keys){
        return keys.stream().anyMatch(this::equals);
    }

    /**
     * This side's columnName must be non-null, since equals is called on it. Because only this
     * side's null order acts as a wildcard, a.equals(b) can hold while b.equals(a) does not.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals = false;

        if (obj instanceof SortOptions) {
            SortOptions that = (SortOptions) obj;
            equals = this.columnName.equals(that.getColumnName());
            // a null order type on this side matches any order type
            equals = equals && (this.orderType == null || this.orderType.equals(that.getOrderType()));
        }

        return equals;
    }

    @Override
    public String toString() {
        return "SortOptions {ColumnName="+ this.columnName + ",OrderType=" + this.orderType + "}";
    }
}
