package io.milerix.stubs;

import com.mongodb.BasicDBObject;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.DBCursor;
import com.mongodb.DBObject;
import com.mongodb.MongoClient;
import com.mongodb.util.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the metadata REST service that MetaDBRestClient calls, written from that client and
 * RestMetadataService alone. It starts mongo-java-server in memory and hands every call to it
 * through the MongoDB driver; bodies are MongoDB extended JSON as com.mongodb.util.JSON writes it.
 * <ul>
 * <li>POST /api/v1/metadata/find {collection, query, options {sort, limit}} answers {result: [documents]}</li>
 * <li>POST /api/v1/metadata/insert {collection, insert} answers {result: {_id}}</li>
 * <li>PUT /api/v1/metadata/update {collection, query, set, options {upsert}} applies set as $set to the first match</li>
 * <li>DELETE /api/v1/metadata/delete {collection, query} removes the matches</li>
 * </ul>
 * A call MongoDB refuses is answered with status 500. Both servers listen on 127.0.0.1 only.
 */
public class MetadataRestStub {

    public static final String DATABASE = "metadata";

    private final MongoServer mongoServer;
    private final MongoClient mongoClient;
    private final DB database;
    private final HttpServer httpServer;

    public MetadataRestStub(final int httpPort, final int mongoPort) throws IOException {
        mongoServer = new MongoServer(new MemoryBackend());
        mongoServer.bind("127.0.0.1", mongoPort);
        mongoClient = new MongoClient("127.0.0.1", mongoServer.getLocalAddress().getPort());
        database = mongoClient.getDB(DATABASE);
        httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        httpServer.createContext("/api/v1/metadata/", this::handle);
        httpServer.start();
    }

    public int getHttpPort() {
        return httpServer.getAddress().getPort();
    }

    public int getMongoPort() {
        return mongoServer.getLocalAddress().getPort();
    }

    public void stop() {
        httpServer.stop(0);
        mongoClient.close();
        mongoServer.shutdownNow();
    }

    private void handle(final HttpExchange exchange) throws IOException {
        int status = HttpURLConnection.HTTP_OK;
        String response;
        try {
            String path = exchange.getRequestURI().getPath();
            String operation = path.substring(path.lastIndexOf('/') + 1);
            DBObject body = (DBObject) JSON.parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            response = JSON.serialize(new BasicDBObject("result", call(operation, exchange.getRequestMethod(), body)));
        } catch (RuntimeException e) {
            status = HttpURLConnection.HTTP_INTERNAL_ERROR;
            response = JSON.serialize(new BasicDBObject("error", String.valueOf(e.getMessage())));
        }
        byte[] bytes = response.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object call(final String operation, final String method, final DBObject body) {
        DBCollection collection = database.getCollection((String) body.get("collection"));
        DBObject query = (DBObject) body.get("query");
        BasicDBObject options = body.get("options") == null ? new BasicDBObject() : (BasicDBObject) body.get("options");
        switch (method + " " + operation) {
            case "POST find":
                DBCursor cursor = collection.find(query);
                if (options.get("sort") != null) {
                    cursor.sort((DBObject) options.get("sort"));
                }
                cursor.limit(options.getInt("limit", 0));
                return cursor.toArray();
            case "POST insert":
                DBObject document = (DBObject) body.get("insert");
                collection.insert(document);
                return new BasicDBObject("_id", document.get("_id"));
            case "PUT update":
                DBObject set = new BasicDBObject("$set", body.get("set"));
                return collection.update(query, set, options.getBoolean("upsert", false), false).getN();
            case "DELETE delete":
                return collection.remove(query).getN();
            default:
                throw new IllegalArgumentException("No such call: " + method + " " + operation);
        }
    }

    /**
     * Starts both servers: args[0] is the HTTP port (default 8090), args[1] the MongoDB port
     * (default 27018).
     */
    public static void main(final String[] args) throws IOException {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        int mongoPort = args.length > 1 ? Integer.parseInt(args[1]) : 27018;
        MetadataRestStub stub = new MetadataRestStub(httpPort, mongoPort);
        System.out.println("Metadata REST service stand-in on http://127.0.0.1:" + stub.getHttpPort());
        System.out.println("MongoDB (mongo-java-server, database " + DATABASE + ") on mongodb://127.0.0.1:" + stub.getMongoPort());
    }
}
