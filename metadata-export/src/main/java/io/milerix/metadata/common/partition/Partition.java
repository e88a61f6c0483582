/*
 * Class with no fields, constructors or methods beyond those of Object.
 */
package io.milerix.metadata.common.partition;

public class Partition
{
}
