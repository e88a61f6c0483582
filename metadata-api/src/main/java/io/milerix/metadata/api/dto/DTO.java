/*
 * Empty marker interface bounding the type parameter of the generic DAO.
 */
package io.milerix.metadata.api.dto;

public interface DTO {
}
