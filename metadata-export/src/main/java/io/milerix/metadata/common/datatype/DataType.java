/*
 * Abstract type with no members; it can only be used through subclasses.
 */
package io.milerix.metadata.common.datatype;

public abstract class DataType
{
}
