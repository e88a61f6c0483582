/*
 * Table parameterised with BQColumn, adding no members of its own.
 */
package io.milerix.metadata.bigquery.table;

import io.milerix.metadata.bigquery.column.BQColumn;
import io.milerix.metadata.common.table.Table;

public class BQTable extends Table<BQColumn>
{
}
