/*
 * Sends metadata requests as JSON over HTTP to a remote service and returns its JSON replies. The
 * constructor checks the Properties, then builds the base URL, the bearer token, the retry
 * settings and one JAX-RS client. insert, find, update and delete each append a fixed path, attach
 * a fresh Authorization header and pass the payload text to call. call sends it through
 * callWithRetry and parses the reply body into a JSONObject. Only status 200 counts as success;
 * other statuses are retried after a fixed pause and finally end in a RuntimeException.
 */
package io.milerix.metadata.service.impl;

import com.google.common.base.Preconditions;

import java.util.Properties;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.client.ClientConfig;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MetaDBRestClient {

    private static Logger LOGGER = LoggerFactory.getLogger(MetaDBRestClient.class);
    // URL for metaDB service
    private static final String INSERT_METADATA_PATH = "/api/v1/metadata/insert";
    private static final String FIND_METADATA_PATH = "/api/v1/metadata/find";
    private static final String UPDATE_METADATA_PATH = "/api/v1/metadata/update";
    private static final String DELETE_METADATA_PATH = "/api/v1/metadata/delete";

    // Configured key strings for MetaDB service
    public static final String METADB_SERVICE_REST_HOST = "proxy_server_host";
    /**
     * Host and port are required; the token comes from METADB_SERVICE_DELEGATION_TOKEN or, when
     * that key is absent, from the value under DEFAULT_DELEGATION_TOKEN.
     */
    public static final String METADB_SERVICE_REST_PORT = "proxy_server_port";
    public static final String METADB_SERVICE_DELEGATION_TOKEN = "metadb_service_delegation_token";
    public static final String DEFAULT_DELEGATION_TOKEN = "default_delegation_token";
    public static final String METADB_SERVICE_REST_CLIENT_RETRY_COUNT = "metadb_service_rest_client_retry_count";
    public static final String METADB_SERVICE_REST_CLIENT_RETRY_INTERVAL = "metadb_service_rest_client_retry_interval";

    private String metaDBServiceBaseUrl;
    private String delegationToken;
    // One client serves every call: it holds the connection pool and its threads.
    private final Client client;

    //Configurations for retry
    private int maxRetryCount;
    /**
     * Pause in milliseconds between attempts, handed to Thread.sleep.
     */
    private long retryInterval;

    /**
     * validateConf runs first, so a missing host, port or token fails with a NullPointerException
     * carrying its message before any field is set or a client is created.
     */
    public MetaDBRestClient(final Properties metaDBServiceConf) {
        // validate conf
        validateConf(metaDBServiceConf);

        // set host and port
        String hostName = metaDBServiceConf.getProperty(METADB_SERVICE_REST_HOST);
        String port = metaDBServiceConf.getProperty(METADB_SERVICE_REST_PORT);
        this.metaDBServiceBaseUrl = String.format("http://%s:%s", hostName, port);

        // set delegation token
        String defaultDelegationToken = metaDBServiceConf.getProperty(DEFAULT_DELEGATION_TOKEN);
        this.delegationToken = metaDBServiceConf.getProperty(METADB_SERVICE_DELEGATION_TOKEN, defaultDelegationToken);

        // Get retry parameters
        this.maxRetryCount = Integer.valueOf(metaDBServiceConf.getProperty(METADB_SERVICE_REST_CLIENT_RETRY_COUNT, "3"));
        // Missing settings default to 3 retries and 30000 ms; a non-numeric value makes
        // Integer.valueOf throw NumberFormatException at construction.
        this.retryInterval = Integer.valueOf(metaDBServiceConf.getProperty(METADB_SERVICE_REST_CLIENT_RETRY_INTERVAL, "30000"));

        // Disabling HTTP compliance validation
        ClientConfig config = new ClientConfig();
        // Jersey rejects a request entity on DELETE unless this property is set, and delete()
        // sends its payload as the body of a DELETE.
        config.property("jersey.config.client.suppressHttpComplianceValidation", true);
        this.client = ClientBuilder.newClient(config);
    }

    /**
     * Repeats the constructor's lookups, including the fallback to the default token, so once this
     * passes the constructor finds host, port and a non-null token.
     */
    private void validateConf(final Properties metaDBServiceConf) {
        Preconditions.checkNotNull(metaDBServiceConf, "Metadata service conf can not be null");
        Preconditions.checkNotNull(metaDBServiceConf.getProperty(METADB_SERVICE_REST_HOST), "Metadata service host name can not be null");
        Preconditions.checkNotNull(metaDBServiceConf.getProperty(METADB_SERVICE_REST_PORT), "Metadata service port can not be null");
        String defaultDelegationToken = metaDBServiceConf.getProperty(DEFAULT_DELEGATION_TOKEN);
        String delegationToken = metaDBServiceConf.getProperty(METADB_SERVICE_DELEGATION_TOKEN, defaultDelegationToken);
        Preconditions.checkNotNull(delegationToken, "Delegation token can not be null");
    }

    /**
     * The four wrappers differ only in path and verb: insert and find use POST, update uses PUT
     * and delete uses DELETE.
     */
    public JSONObject insert(final JSONObject payload) {
        String url = metaDBServiceBaseUrl + INSERT_METADATA_PATH;
        return call(url, "POST", getDefaultHeaders(), payload.toString());
    }

    public JSONObject find(final JSONObject payload) {
        String url = metaDBServiceBaseUrl + FIND_METADATA_PATH;
        return call(url, "POST", getDefaultHeaders(), payload.toString());
    }

    public JSONObject update(final JSONObject payload) {
        String url = metaDBServiceBaseUrl + UPDATE_METADATA_PATH;
        return call(url, "PUT", getDefaultHeaders(), payload.toString());
    }

    public JSONObject delete(final JSONObject payload) {
        String url = metaDBServiceBaseUrl + DELETE_METADATA_PATH;
        return call(url, "DELETE", getDefaultHeaders(), payload.toString());
    }

    /**
     * The reply must be a JSON object at top level; a JSON array fails the cast and invalid text
     * fails the parse, and either is rethrown as RuntimeException.
     */
    public JSONObject call(final String url, final String method, final MultivaluedMap headers, final String payload) {

        Response response = callWithRetry(url, method, headers, payload);
        String responseAsString = response.readEntity(String.class);
        JSONParser parser = new JSONParser();
        JSONObject responseAsJSON = null;
        try {
            responseAsJSON = (JSONObject) parser.parse(responseAsString);
        } catch(Exception e) {
            LOGGER.error("Unable to parse response {}" + responseAsString);
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return responseAsJSON;
    }

    /**
     * The request is built once and reissued on each attempt. The loop runs while retryCount <=
     * maxRetryCount, so it makes maxRetryCount + 1 attempts and sleeps after every failure, the
     * last one included. With the defaults 3 and 30000 ms that is 4 attempts and 120 s of sleep
     * before the exception.
     */
    private Response callWithRetry(final String url, final String method, final MultivaluedMap headers, final String payload) {
        WebTarget webTarget = client.target(url);
        Invocation.Builder invocationBuilder = webTarget
                .request(MediaType.APPLICATION_JSON).accept(MediaType.APPLICATION_JSON).headers(headers);
        Response response = null;

        // Retry logic
        int retryCount = 0;
        while (retryCount <= maxRetryCount) {

            // Any status but 200, including 201 or 204, counts as a failure; an exception thrown
            // while sending is not caught here, so it leaves the loop without a retry.
            response = invocationBuilder.method(method, Entity.json(payload));
            if (response.getStatus() == Response.Status.OK.getStatusCode()) {
                return response;
            } else {
                LOGGER.warn("Metadata request failed with status code {}. Response is {} ",
                        response.getStatus(), response.toString());
                LOGGER.warn("Retrying..");
                // Releases the failed response's connection before the next attempt.
                response.close();
                try {
                    // An interrupt during the pause ends the retries at once with a
                    // RuntimeException wrapping the InterruptedException.
                    Thread.sleep(retryInterval);
                    retryCount++;
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        LOGGER.error("Done with max retries {}.", maxRetryCount);
        // response is null only when maxRetryCount is negative and no attempt was made.
        if (response != null) {
            throw new RuntimeException("Metadata call failed with status code " + response.getStatus());
        } else {
            throw new RuntimeException("Metadata call failed");
        }
    }

    /**
     * Builds a new map on each call, holding one Authorization header of the form "Bearer
     * <token>".
     */
    private MultivaluedMap getDefaultHeaders() {
        MultivaluedMap<String, String> headers = new MultivaluedHashMap();
        headers.add("Authorization", String.format("Bearer %s", delegationToken));
        return headers;
    }
}
