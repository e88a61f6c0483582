/*
 * Three time resolutions, declared from coarsest, HOUR, to finest, SECOND.
 */
package io.milerix.cloud.metrics.model.common;

public enum Granularity {
  HOUR,
  MINUTE,
  SECOND
}
