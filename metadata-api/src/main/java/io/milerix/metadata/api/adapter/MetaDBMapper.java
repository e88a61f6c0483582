/*
 * Declares an empty generic marker interface with type parameter T.
 */
package io.milerix.metadata.api.adapter;

public interface MetaDBMapper<T> {
}
