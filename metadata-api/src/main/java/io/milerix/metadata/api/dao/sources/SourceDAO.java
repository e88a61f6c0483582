/*
 * Binds the generic DAO to SourceEntity types, adding no methods.
 */
package io.milerix.metadata.api.dao.sources;

import io.milerix.metadata.api.dao.DAO;
import io.milerix.metadata.impl.dto.sources.SourceEntity;

public interface SourceDAO<S extends SourceEntity> extends DAO<S> {

}
