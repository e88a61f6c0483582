/**
 * Marks this package as a Vert.x codegen module for its data-object converters.
 */
@ModuleGen(name = "milerix-cloud-metadata", groupPackage = "io.milerix.ecb.job.progress")
package io.milerix.ecb.job.progress;

import io.vertx.codegen.annotations.ModuleGen;
