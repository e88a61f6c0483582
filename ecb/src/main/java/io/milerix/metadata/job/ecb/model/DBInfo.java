/*
 * Describes a database, built from a Mongo connection document. fromConnectionObject fills the
 * schema and type, fixes the category to rdbms, and leaves transport null.
 */
package io.milerix.metadata.job.ecb.model;

import com.mongodb.BasicDBObject;

import lombok.Builder;
import lombok.Getter;

@Builder
public class DBInfo {

    @Getter private String dbType;
    @Getter private String dbCategory;

    @Getter private String dbSchema;
    @Getter private String transport;

    public Boolean isTPTOrBCP() {
        // The match ignores case, so "TPT" counts. A null transport gives false.
        return "tpt".equalsIgnoreCase(transport) || "bcp".equalsIgnoreCase(transport);
    }

    public static DBInfo fromConnectionObject(BasicDBObject connection) {
        String dbSchema = connection.getString("schema");
        String databaseType = connection.getString("database");
        return DBInfo.builder()
                .dbSchema(dbSchema)
                .dbType(databaseType)
                .dbCategory("rdbms")
                .build();
    }
}
