/*
 * Type-level annotation kept at runtime for reflection; collectionName has no default, so every
 * use sets it.
 */
package io.milerix.metadata.api.metaAPI;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface MetaAPI {
    MetaDataTableName collectionName();
}
