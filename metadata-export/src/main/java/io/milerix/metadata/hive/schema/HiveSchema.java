/*
 * Schema parameterised with HiveTable, adding no members of its own.
 */
package io.milerix.metadata.hive.schema;

import io.milerix.metadata.common.schema.Schema;
import io.milerix.metadata.hive.table.HiveTable;

public class HiveSchema extends Schema<HiveTable>
{
}
