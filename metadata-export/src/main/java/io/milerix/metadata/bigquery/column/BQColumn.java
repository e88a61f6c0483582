/*
 * Column subtype that adds no members beyond those of Column.
 */
package io.milerix.metadata.bigquery.column;

import io.milerix.metadata.common.column.Column;

public class BQColumn extends Column {

}
