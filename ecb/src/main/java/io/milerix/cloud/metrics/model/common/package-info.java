/**
 * Registers this package with Vert.x codegen, which builds the data-object converters.
 */
@ModuleGen(name = "milerix-cloud-metrics", groupPackage = "io.milerix.cloud.metrics.model.common")
package io.milerix.cloud.metrics.model.common;

import io.vertx.codegen.annotations.ModuleGen;
