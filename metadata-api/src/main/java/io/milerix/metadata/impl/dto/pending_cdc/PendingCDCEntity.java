/*
 * Empty DTO that Jackson fills from any JSON object, discarding every key.
 */
package io.milerix.metadata.impl.dto.pending_cdc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.milerix.metadata.api.dto.DTO;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PendingCDCEntity implements DTO {

}
