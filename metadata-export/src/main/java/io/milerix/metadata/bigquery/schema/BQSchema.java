/*
 * Schema parameterised with BQTable, adding no members of its own.
 */
package io.milerix.metadata.bigquery.schema;

import io.milerix.metadata.bigquery.table.BQTable;
import io.milerix.metadata.common.schema.Schema;

public class BQSchema extends Schema<BQTable> {
}
