/*
 * Table parameterised with HiveColumn, adding no members of its own.
 */
package io.milerix.metadata.hive.table;

import io.milerix.metadata.common.table.Table;
import io.milerix.metadata.hive.column.HiveColumn;

public class HiveTable extends Table<HiveColumn>
{
}
