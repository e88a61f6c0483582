/**
 * Registers this package with Vert.x codegen for its generated data-object converters.
 */
@ModuleGen(name = "milerix-cloud-metrics", groupPackage = "io.milerix.cloud.metrics.model.request")
package io.milerix.cloud.metrics.model.request;

import io.vertx.codegen.annotations.ModuleGen;
