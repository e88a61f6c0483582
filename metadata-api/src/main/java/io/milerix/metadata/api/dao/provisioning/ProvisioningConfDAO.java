/*
 * Binds the generic DAO to ProvisioningConfiguration types without adding any methods.
 */
package io.milerix.metadata.api.dao.provisioning;

import io.milerix.metadata.api.dao.DAO;
import io.milerix.metadata.impl.dto.provisioning.ProvisioningConfiguration;

public interface ProvisioningConfDAO<P extends ProvisioningConfiguration> extends DAO<P>{
}
