package io.milerix.metadata.common.table;

import io.milerix.metadata.common.column.Column;

/**
 * Root class for tables, typed to their kind of column.
 */
public class Table<T extends Column> {
}
