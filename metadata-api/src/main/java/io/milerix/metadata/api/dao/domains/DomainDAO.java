/*
 * Adds update, which takes the base DomainEntity type rather than the parameter D.
 */
package io.milerix.metadata.api.dao.domains;

import io.milerix.metadata.api.dao.DAO;
import io.milerix.metadata.impl.dto.domains.DomainEntity;

public interface DomainDAO<D extends DomainEntity> extends DAO<D> {

    void update(DomainEntity domainEntity);
}
