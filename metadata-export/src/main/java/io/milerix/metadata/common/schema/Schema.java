package io.milerix.metadata.common.schema;

/**
 * Root class for schemas, typed to their kind of table.
 */
public class Schema<T> {
}
