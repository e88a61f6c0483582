/*
 * Abstract root for jobs, extending RootPersistentEntity; toString adds no fields of its own and
 * only wraps the parent's string through appendSuper.
 */
package io.milerix.metadata.common.job;

import io.milerix.metadata.common.entity.RootPersistentEntity;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
    Root class for every job
 */
public abstract class Job extends RootPersistentEntity {

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .appendSuper(super.toString())
                .toString();
    }
}
