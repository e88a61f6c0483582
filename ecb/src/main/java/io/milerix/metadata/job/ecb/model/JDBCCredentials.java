/*
 * Holds JDBC connection details, built either through the builder or from a MongoDB connection
 * document. fromConnectionObject maps that document's snake_case keys onto these fields and always
 * starts with an empty metadata map.
 */
package io.milerix.metadata.job.ecb.model;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.mongodb.BasicDBObject;

import java.util.HashMap;

import lombok.Builder;
import lombok.Data;
import lombok.ToString;

/*

    {
      "connectionUrl": "jdbc:mysql://192.168.1.36:3306/sakila",
      "user": "<user>",
      "password": "<password>",
      "driver": "com.mysql.jdbc.Driver",
      "metadata": {}
    }
 */

@Data
@Builder
@JsonPOJOBuilder(withPrefix = "")
public class JDBCCredentials {
    private final String connectionUrl;
    private final String user;
    /**
     * Left out of the Lombok toString so that printing or logging this object does not show the
     * password.
     */
    @ToString.Exclude
    private final String password;
    private final String driver;
    private final HashMap<String, String> metadata;

    /**
     * Keys missing from the document give null fields here instead of an error, so callers must
     * check required values themselves.
     */
    public static JDBCCredentials fromConnectionObject(BasicDBObject connection) {
        return JDBCCredentials.builder()
                .connectionUrl(connection.getString("connection_string"))
                .user(connection.getString("username"))
                .password(connection.getString("password"))
                .driver(connection.getString("driver_name"))
                .metadata(new HashMap<>())
                .build();
    }
}
