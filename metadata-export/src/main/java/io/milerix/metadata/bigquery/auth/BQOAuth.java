/*
 * Empty BQAuth subtype that adds no fields or methods of its own.
 */
package io.milerix.metadata.bigquery.auth;

public class BQOAuth extends BQAuth {

}
