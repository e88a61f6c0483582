/**
 * Registers this package with Vert.x codegen as part of the module.
 */
@ModuleGen(name = "milerix-cloud-metrics", groupPackage = "io.milerix.cloud.metrics.model.response")
package io.milerix.cloud.metrics.model.response;

import io.vertx.codegen.annotations.ModuleGen;
