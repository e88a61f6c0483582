/*
 * Domain is a NamedEntity subtype that adds no fields or methods.
 */
package io.milerix.metadata.iwmeta.domain;

import io.milerix.metadata.common.entity.NamedEntity;

public class Domain extends NamedEntity {
}
