/**
 * Registers this package with Vert.x codegen for its generated data-object converters.
 */
@ModuleGen(name = "milerix-cloud-metrics", groupPackage = "io.milerix.cloud.metrics.model.metric")
package io.milerix.cloud.metrics.model.metric;

import io.vertx.codegen.annotations.ModuleGen;
