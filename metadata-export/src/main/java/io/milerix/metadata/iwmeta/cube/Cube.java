/*
 * Cube is a NamedEntity subtype that adds no fields or methods.
 */
package io.milerix.metadata.iwmeta.cube;

import io.milerix.metadata.common.entity.NamedEntity;

public class Cube extends NamedEntity {
}
