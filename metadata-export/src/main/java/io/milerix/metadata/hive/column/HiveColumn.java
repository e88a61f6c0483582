/*
 * Column subtype; ExportJob builds these from each column's name and hiveType.
 */
package io.milerix.metadata.hive.column;

import io.milerix.metadata.common.column.Column;

public class HiveColumn extends Column
{
}
