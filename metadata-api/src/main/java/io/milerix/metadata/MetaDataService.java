/*
 * Declares a table-addressed MongoDB-style store: each method except close names its table by
 * string and passes DBObject documents as query, sort or update specs; insert returns a String.
 */
package io.milerix.metadata;

import com.mongodb.DBObject;

import java.util.List;

public interface MetaDataService {

    List<DBObject> find(String tableName, DBObject queryObj);
    List<DBObject> findAndSort(String tableName, DBObject queryObj, DBObject sortObj);
    DBObject findOne(String tableName, DBObject queryObj);
    void remove(String tableName, DBObject object);
    String insert(String tableName, DBObject object);
    void update(String tableName, DBObject findObj, DBObject updateObj);
    void set(String tableName, DBObject oldObj, String changedValuesSt);
    Long count(String tableName, DBObject query);
    void close();

}
