/**
 * Marks this package as a Vert.x codegen module under the same module name.
 */
@ModuleGen(name = "milerix-cloud-metadata", groupPackage = "io.milerix.metadata.job.ecb")
package io.milerix.metadata.job.ecb;

import io.vertx.codegen.annotations.ModuleGen;
