/*
 * Empty abstract base for credential types; @Data adds nothing here.
 */
package io.milerix.metadata.iwmeta.job.export.file.credentials;

import lombok.Data;

@Data
public abstract class Credentials {
}
