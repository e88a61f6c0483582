/*
 * NamedEntity subtype that adds no fields or methods of its own.
 */
package io.milerix.metadata.iwmeta.TableGroup;

import io.milerix.metadata.common.entity.NamedEntity;

public class TableGroup extends NamedEntity {
}
