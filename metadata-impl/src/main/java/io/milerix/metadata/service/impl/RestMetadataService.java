/*
 * Implements MetaDataService over HTTP by turning each call into a JSON payload for
 * MetaDBRestClient. Each method renders its DBObjects with the Mongo driver's JSON.serialize and
 * reparses that text into json-simple objects. It places them under keys such as collection,
 * query, set, insert and options, then sends the payload to the matching client method. Replies
 * are read from their result field and turned back into DBObjects with JSON.parse, which restores
 * extended-JSON values such as ObjectId. A ParseException is logged and rethrown as
 * RuntimeException; exceptions from the client pass through unchanged.
 */
package io.milerix.metadata.service.impl;

import com.mongodb.BasicDBList;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;
import com.mongodb.util.JSON;

import io.milerix.metadata.MetaDataService;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.bson.types.ObjectId;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RestMetadataService implements MetaDataService{

    private final Logger LOGGER = LoggerFactory.getLogger(RestMetadataService.class);

    private static final String COLLECTION_KEY = "collection";
    private static final String QUERY_KEY = "query";
    private static final String ID_KEY = "_id";
    private static final String INSERT_KEY = "insert";
    private static final String SET_KEY = "set";
    private static final String OPTIONS_KEY = "options";
    private static final String SORT_KEY = "sort";
    private static final String UPSERT_KEY = "upsert";
    private static final String LIMIT_KEY = "limit";
    private static final String RESULT_KEY = "result";

    /**
     * Created by the constructor from the same Properties and used for every request; its
     * constructor throws if host, port or token is missing.
     */
    private MetaDBRestClient metaDBRestClient;

    public RestMetadataService(final Properties metaDBServiceConf) {
        metaDBRestClient = new MetaDBRestClient(metaDBServiceConf);
    }

    @Override
    public List<DBObject> find(final String collectionName, final DBObject queryDBObject) {
        try {
            JSONObject payload = new JSONObject();
            JSONParser parser = new JSONParser();

            String queryAsString = JSON.serialize(queryDBObject);
            // Reparsing yields a JSONObject, so the query nests in the payload as a JSON object;
            // putting the serialized String there instead would send it as a quoted string.
            JSONObject queryJson = (JSONObject) parser.parse(queryAsString);

            payload.put(COLLECTION_KEY, collectionName);
            payload.put(QUERY_KEY, queryJson);

            JSONObject response = metaDBRestClient.find(payload);

            // The result array is rendered back to text and parsed by JSON.parse, which returns a
            // BasicDBList for a JSON array.
            JSONArray result = (JSONArray) response.get(RESULT_KEY);

            BasicDBList dbList = (BasicDBList) JSON.parse(result.toString());
            return toDBObjectList(dbList);

        } catch (ParseException e) {
            LOGGER.error("Unable To Parse DBObject ",e);
            throw new RuntimeException("Unable to parse DBObject");
        }
    }

    @Override
    public List<DBObject> findAndSort(String collectionName, DBObject queryDBObject, DBObject sortQuery) {
        try {
            JSONObject payload = new JSONObject();
            JSONParser parser = new JSONParser();

            String queryAsString = JSON.serialize(queryDBObject);
            JSONObject queryJson = (JSONObject) parser.parse(queryAsString);

            String sortQueryAsString = JSON.serialize(sortQuery);
            JSONObject sortQueryJson = (JSONObject) parser.parse(sortQueryAsString);

            // The sort document goes under options.sort, giving for example {"collection": c,
            // "query": {...}, "options": {"sort": {"name": 1}}}.
            JSONObject options = new JSONObject();
            options.put(SORT_KEY, sortQueryJson);

            payload.put(COLLECTION_KEY, collectionName);
            payload.put(QUERY_KEY, queryJson);
            payload.put(OPTIONS_KEY, options);

            JSONObject response = metaDBRestClient.find(payload);
            JSONArray result = (JSONArray) response.get(RESULT_KEY);
            BasicDBList dbList = (BasicDBList) JSON.parse(result.toString());
            return toDBObjectList(dbList);
        } catch (ParseException e) {
            LOGGER.error("Unable To Parse DBObject ",e);
            throw new RuntimeException("Unable to parse DBObject");
        }
    }

    @Override
    public DBObject findOne(final String collectionName, final DBObject queryDBObject) {
        try {
            JSONParser parser = new JSONParser();
            String queryAsString = JSON.serialize(queryDBObject);
            JSONObject payload = new JSONObject();
            JSONObject query = (JSONObject) parser.parse(queryAsString);
            payload.put(COLLECTION_KEY, collectionName);
            payload.put(QUERY_KEY, query);

            JSONObject options = new JSONObject();
            // limit 1 asks the service for at most one match; in any case only the first element
            // of the result is used.
            options.put(LIMIT_KEY, 1);
            payload.put(OPTIONS_KEY, options);

            JSONObject response = metaDBRestClient.find(payload);

            JSONArray result = (JSONArray) response.get(RESULT_KEY);

            // A missing or empty result returns null rather than throwing.
            if (result != null && result.size() > 0) {
                JSONObject mapObject = (JSONObject) result.get(0);
                DBObject dbObject = (DBObject) JSON.parse(mapObject.toString());

                return dbObject;
            } else {
                return null;
            }
        } catch (ParseException e) {
            LOGGER.error("Unable To Parse DBObject ",e);
            throw new RuntimeException("Unable to parse DBObject");
        }
    }

    @Override
    public void remove(final String collectionName, final DBObject queryDBObject) {
        try {
            JSONObject payload = new JSONObject();
            JSONParser parser = new JSONParser();
            String queryAsString = JSON.serialize(queryDBObject);
            JSONObject query = (JSONObject) parser.parse(queryAsString);
            payload.put(COLLECTION_KEY, collectionName);
            payload.put(QUERY_KEY, query);
            // The client still parses the reply body, but the result is ignored here.
            metaDBRestClient.delete(payload);
        } catch (ParseException e) {
            LOGGER.error("Unable To Parse DBObject ",e);
            throw new RuntimeException("Unable to parse DBObject");
        }

    }

    @Override
    public String insert(final String collectionName, final DBObject dbObject) {
        try {
            JSONObject payload = new JSONObject();
            JSONParser parser = new JSONParser();
            String insertAsString = JSON.serialize(dbObject);
            JSONObject insert = (JSONObject) parser.parse(insertAsString);
            payload.put(COLLECTION_KEY, collectionName);
            // The new document goes under insert instead of query, as in {"collection": c,
            // "insert": {...}}.
            payload.put(INSERT_KEY, insert);

            JSONObject response = metaDBRestClient.insert(payload);
            // The cast chain expects result to be an object whose _id is itself a JSON object that
            // JSON.parse turns into an ObjectId, such as {"$oid": "..."}; any other shape throws
            // ClassCastException.
            JSONObject result = (JSONObject) response.get(RESULT_KEY);
            JSONObject idObject = (JSONObject) result.get(ID_KEY);
            ObjectId objectId = (ObjectId) JSON.parse(idObject.toString());
            return objectId.toHexString();
        } catch (ParseException e) {
            LOGGER.error("Unable To Parse DBObject ",e);
            throw new RuntimeException("Unable to parse DBObject");
        }
    }

    @Override
    public void update(String collectionName, DBObject dbObject, DBObject searchDBObject) {
        try {
            JSONObject payload = new JSONObject();
            JSONParser parser = new JSONParser();
            String queryAsString = JSON.serialize(searchDBObject);
            JSONObject query = (JSONObject) parser.parse(queryAsString);
            String dbObjectAsString = JSON.serialize(dbObject);
            JSONObject dbObjectJson = (JSONObject) parser.parse(dbObjectAsString);

            payload.put(QUERY_KEY, query);
            payload.put(COLLECTION_KEY, collectionName);
            // Sent under set with no options, so unlike set() this payload carries no upsert flag.
            payload.put(SET_KEY, dbObjectJson);

            metaDBRestClient.update(payload);
        } catch (ParseException e) {
            LOGGER.error("Unable To Parse DBObject ",e);
            throw new RuntimeException("Unable to parse DBObject");
        }
    }

    @Override
    public void set(String collectionName, DBObject dbObject, String id) {
        try {
            JSONObject payload = new JSONObject();
            JSONParser parser = new JSONParser();

            BasicDBObject queryDBObject = new BasicDBObject();
            // new ObjectId rejects an id that is not 24 hex digits with IllegalArgumentException;
            // JSON.serialize then writes it in extended JSON as {"_id": {"$oid": ...}}.
            queryDBObject.put(ID_KEY, new ObjectId(id));

            String queryAsString = JSON.serialize(queryDBObject);
            JSONObject queryJson = (JSONObject) parser.parse(queryAsString);
            String dbObjectAsString = JSON.serialize(dbObject);
            JSONObject dbObjectJson = (JSONObject) parser.parse(dbObjectAsString);

            JSONObject options = new JSONObject();
            // Of all the methods here, only set() sends options.upsert = true.
            options.put(UPSERT_KEY, true);

            payload.put(COLLECTION_KEY, collectionName);
            payload.put(QUERY_KEY, queryJson);
            payload.put(SET_KEY, dbObjectJson);
            payload.put(OPTIONS_KEY, options);

            metaDBRestClient.update(payload);
        } catch (ParseException e) {
            LOGGER.error("Unable To Parse DBObject ",e);
            throw new RuntimeException("Unable to parse DBObject");
        }
    }

    @Override
    public Long count(final String collectionName, final DBObject queryDBObject) {
        // The count comes from fetching every matching document and measuring the list, so it
        // costs a full find; when nothing matches, find returns an empty list and the count is 0.
        List<DBObject> dbObjectList = find(collectionName, queryDBObject);
        if (dbObjectList != null) {
            return (long)dbObjectList.size();
        }
        return 0L;
    }

    public void close() {
        // nothing to close
    }

    /**
     * A null list gives an empty one; each element is cast to DBObject, so a non-object element in
     * result throws ClassCastException.
     */
    private List<DBObject> toDBObjectList(final BasicDBList basicDBList) {
        List<DBObject> dbObjectList = new ArrayList<>();
        if (basicDBList != null) {
            for (Object dbObject : basicDBList) {
                dbObjectList.add((DBObject)dbObject);
            }
        }
        return dbObjectList;
    }
}
