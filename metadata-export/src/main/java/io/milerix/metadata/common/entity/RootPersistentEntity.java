package io.milerix.metadata.common.entity;

/**
 * Root class for every entity kept in the metadata store.
 */
public abstract class RootPersistentEntity {
}
