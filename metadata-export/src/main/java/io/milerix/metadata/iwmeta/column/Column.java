package io.milerix.metadata.iwmeta.column;

/**
 * A column of a table in the metadata store.
 */
public class Column extends io.milerix.metadata.common.column.Column {
}
