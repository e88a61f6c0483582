/*
 * Generic DTO contract: getOne by string id, get by JSONObject params, save returning String, and
 * remove.
 */
package io.milerix.metadata.api.dao;

import io.milerix.metadata.api.dto.DTO;

import java.util.List;

import org.json.simple.JSONObject;

public interface DAO<T extends DTO> {

    public T getOne(String id);
    public List<T> get(JSONObject params);

    public String save(T dto);
    public void remove(T dto);
}
