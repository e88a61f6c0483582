/*
 * Static helpers for job metadata. They turn job JSON into the matching ECBJob subclass, decrypt
 * stored passwords, seed and find per-entity progress entries, and build the SQL UPDATE text that
 * writes progress and load time into the job table. For progress, the event's stage decides which
 * JSON subtree is patched and which fields are sent. The entity id, job id and update JSON are
 * escaped before they go into quoted literals.
 */
package io.milerix.metadata.job.ecb;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Preconditions;

import io.milerix.ecb.job.ConfigurationKeys;
import io.milerix.ecb.job.progress.EntityInfo;
import io.milerix.ecb.job.progress.ProgressUpdateEvent;
import io.milerix.metadata.job.ecb.model.ECBFileToGCSJob;
import io.milerix.metadata.job.ecb.model.ECBFileToS3Job;
import io.milerix.metadata.job.ecb.model.ECBFileToWasbJob;
import io.milerix.metadata.job.ecb.model.ECBJob;
import io.milerix.metadata.job.ecb.model.ECBJobType;
import io.milerix.metadata.job.ecb.model.ECBQueryToGCSJob;
import io.milerix.metadata.job.ecb.model.ECBQueryToS3Job;
import io.milerix.metadata.job.ecb.model.ECBQueryToWasbJob;
import io.milerix.metadata.job.ecb.model.JDBCSourceSchemaCrawlJob;
import io.vertx.core.json.JsonObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

@Slf4j
public class ECBMetadataUtil {
    private static final ObjectMapper objectMapper = new ObjectMapper();
    /**
     * Passphrase that getKeyBytes hashes with SHA-256 to form the 32-byte AES key.
     */
    private static final String SECRET_KEY = "SECRET_KEY_PLACEHOLDER";
    /**
     * Filler character at the end of decrypted text; decryptPassword strips all trailing copies of
     * it.
     */
    private static final String PADDING = "{";
    private static final int BLOCK_SIZE = 32;

    /**
     * Compares jobType case-insensitively with the ECBJobType names, then re-parses the encoded
     * JSON with Jackson into the matching subclass. A missing or unknown jobType throws
     * IllegalArgumentException, and a Jackson failure is wrapped in RuntimeException.
     */
    public static ECBJob convertJsonToECBJob(JsonObject jobObject) {
        try {
            String jobType = jobObject.getString("jobType");

            if (ECBJobType.QUERY_S3.name().equalsIgnoreCase(jobType))
                return objectMapper.readValue(jobObject.encode(), ECBQueryToS3Job.class);
            if (ECBJobType.QUERY_GCS.name().equalsIgnoreCase(jobType))
                return objectMapper.readValue(jobObject.encode(), ECBQueryToGCSJob.class);
            if (ECBJobType.QUERY_WASB.name().equalsIgnoreCase(jobType))
                return objectMapper.readValue(jobObject.encode(), ECBQueryToWasbJob.class);
            if (ECBJobType.FILE_GCS.name().equalsIgnoreCase(jobType))
                return objectMapper.readValue(jobObject.encode(), ECBFileToGCSJob.class);
            if (ECBJobType.FILE_S3.name().equalsIgnoreCase(jobType))
                return objectMapper.readValue(jobObject.encode(), ECBFileToS3Job.class);
            if (ECBJobType.FILE_WASB.name().equalsIgnoreCase(jobType))
                return objectMapper.readValue(jobObject.encode(), ECBFileToWasbJob.class);
            if (ECBJobType.JDBC_SCHEMA.name().equalsIgnoreCase(jobType)) {
                // These keys are removed from the caller's own JsonObject, so the argument is
                // changed.
                jobObject.remove("cloudStorageConfig");
                jobObject.remove("agentConfig");
                return objectMapper.readValue(jobObject.encode(), JDBCSourceSchemaCrawlJob.class);
            }

            throw new IllegalArgumentException(String.format("Unknown jobType '%s' received", jobType));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A missing isSchemaCrawl key reads as false, so such a job counts as a data crawl.
     */
    public static Boolean isDataCrawlJob(JsonObject job) {
        return !job.getBoolean("isSchemaCrawl", false);
    }

    /**
     * A null or blank input fails validation before the try block, so that failure is not wrapped.
     * The input is MIME Base64-decoded, then decrypted with AES/ECB/NoPadding under the SHA-256
     * key and read as UTF-8. The ciphertext length must be a multiple of 16 bytes or doFinal
     * throws IllegalBlockSizeException, and every checked crypto error becomes a RuntimeException.
     */
    public static String decryptPassword(final String encryptedPassword) {
        Validate.notBlank(encryptedPassword, "Data to be decrypted cannot be null or empty");

        try {
            final byte[] cipherText = Base64.getMimeDecoder().decode(encryptedPassword);
            final Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding", "SunJCE");
            final SecretKeySpec key = getSecretKey();
            cipher.init(Cipher.DECRYPT_MODE, key);
            String paddedPassword = new String(cipher.doFinal(cipherText), "UTF-8");
            // For example, abc{{{ becomes abc.
            return StringUtils.stripEnd(paddedPassword, PADDING);
        } catch (final NoSuchAlgorithmException
                | NoSuchProviderException
                | NoSuchPaddingException
                | InvalidKeyException
                | UnsupportedEncodingException
                | BadPaddingException
                | IllegalBlockSizeException exc) {
            throw new RuntimeException(exc);
        } catch (IllegalArgumentException ie) {
            throw new RuntimeException("Could not base64 decode the encrypted password", ie);
        }
    }

    private static SecretKeySpec getSecretKey() throws UnsupportedEncodingException, NoSuchAlgorithmException {
        Preconditions.checkNotNull(PADDING, "Padding character for AES encryption cannot be null");

        return new SecretKeySpec(getKeyBytes(), "AES");
    }

    private static byte[] getKeyBytes() throws NoSuchAlgorithmException, UnsupportedEncodingException {
        Preconditions.checkNotNull(SECRET_KEY, "Secret key cannot be null");

        final MessageDigest mDigest = MessageDigest.getInstance("SHA-256");

        return mDigest.digest(SECRET_KEY.getBytes("UTF-8"));
    }

    /**
     * Returns the first entity whose id matches case-insensitively. A null entityId argument never
     * matches, but an EntityInfo with a null id throws NullPointerException.
     */
    public static Optional<EntityInfo> getEntityInfoFromJobProgress(List<EntityInfo> entityInfos, String entityId) {
        return entityInfos.stream()
                .filter(entityInfo -> entityInfo.getEntityId().equalsIgnoreCase(entityId))
                .findFirst();
    }

    /**
     * Seeds an entity entry with the same extractStage and publishStage keys that getStage
     * returns, so later updates patch these subtrees. Both stages are weighted 0.5 and PENDING,
     * with one extract task and zero bytes.
     */
    public static JsonObject getDefaultEntityProgressJson(String id) {
        return new JsonObject()
                .put("entityId", id)
                .put("extractStage",
                        new JsonObject()
                                .put("weight", 0.5)
                                .put("totalNumTasks", 1)
                                .put("numTasksCompleted", 0)
                                .put("status", "PENDING"))
                .put("publishStage",
                        new JsonObject()
                                .put("weight", 0.5)
                                .put("bytesTransferred", 0)
                                .put("totalBytes", 0)
                                .put("status", "PENDING"));
    }

    /**
     * Builds one PostgreSQL UPDATE that uses jsonb_set on the path {entity column, entityId,
     * stage}. It writes the stored stage object || the new stage JSON, so keys that are sent
     * overwrite the stored ones and keys that are left out keep their stored values. The final
     * true lets jsonb_set create the key if it is missing.
     */
    public static String generateUpdateProgressQueryForEntity(ProgressUpdateEvent progressUpdateEvent) {

        String tableName = ConfigurationKeys.ECBTable.ECB_JOB_TABLE_NAME;
        String progressColName = ConfigurationKeys.ECBTable.ECB_JOB_TABLE_PROGRESS_COL_NAME;
        String entityInfoCol = ConfigurationKeys.ECBTable.ECB_JOB_TABLE_PROGRESS_ENTITIES_COL_NAME;
        String entityId = escapeSqlLiteral(progressUpdateEvent.getEntityId());
        String jobIdCol = ConfigurationKeys.ECBTable.ECB_JOB_TABLE_ID_COL_NAME;
        String stage = progressUpdateEvent.getStage();

        String jsonElementSelectPath =
                String.format("%s::jsonb->'%s'->'%s'->'%s'", progressColName,
                        entityInfoCol, entityId, stage);

        String stageUpdateJson = escapeSqlLiteral(getStageUpdateJson(stage, progressUpdateEvent));

        //WARNING: This query is very fragile. any change in format can make it break.
        return String.format("update %s ", tableName) +
                String.format("set %s=", progressColName) +
                "jsonb_set(" +
                String.format("%s,", progressColName) +
                String.format("'{%s,%s,%s}',", entityInfoCol, entityId, stage) +
                jsonElementSelectPath +
                String.format("||'%s',true)", stageUpdateJson) +
                String.format("where %s='%s'", jobIdCol, escapeSqlLiteral(progressUpdateEvent.getJobId()));
    }

    /**
     * Extract updates send the whole extract stage. Publish updates drop totalBytes when it is 0,
     * so an event built with only bytesTransferred, which leaves totalBytes at 0, does not
     * overwrite a stored total.
     */
    private static String getStageUpdateJson(String stage, ProgressUpdateEvent progressUpdateEvent) {
        String updateJsonStr;
        if ("extractStage".equalsIgnoreCase(stage)) {
            updateJsonStr = progressUpdateEvent.getExtractStage().toJson().encode();
        } else {
            JsonObject publishStageJson = progressUpdateEvent.getPublishStage().toJson();
            if (publishStageJson.getLong("totalBytes") == 0)
                publishStageJson.remove("totalBytes");
            updateJsonStr = publishStageJson.encode();
        }
        return updateJsonStr;
    }

    /**
     * Merges one flat key, entityId plus .iwloadTime, into jobmetadata and treats a null column as
     * {}. For entity e1 and time t this sends {"e1.iwloadTime":"t"} as a top-level key that
     * contains a dot, not a nested path.
     */
    public static String getUpdateSQLStmtForIWLoadTime(String jobId, String entityId, String iwLoadTime) {

        String updateJsonStr = new JsonObject()
                .put(entityId + ".iwloadTime", iwLoadTime)
                .encode();

        return String.format("update %s ", ConfigurationKeys.ECBTable.ECB_JOB_TABLE_NAME)
                + String.format("set %s=", ConfigurationKeys.ECBTable.ECB_JOB_TABLE_MD_COL_NAME)
                + String.format("coalesce(jobmetadata::jsonb,'{}') || '%s' ", escapeSqlLiteral(updateJsonStr))
                + String.format("where jobid='%s'", escapeSqlLiteral(jobId));
    }

    // Doubles single quotes so a value can sit inside a single-quoted SQL literal.
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Reads the file input under the ECB home's conf/mappings directory into key=value pairs and
     * skips blank lines and lines that start with #. Later duplicate keys overwrite earlier ones.
     * A line with no = throws RuntimeException, and a file that cannot be read is logged and gives
     * an empty map.
     */
    public static HashMap<String,String> createMap(String input) {
        List<String> lines;
        HashMap<String,String> dbSpecificMapping = new HashMap<>();
        String ecbHome = System.getenv(ConfigurationKeys.Env.ECB_HOME);

        try {
            lines = Files.readAllLines(Paths.get(ecbHome + "/conf/mappings/" + input));
        } catch (IOException e) {
        	log.warn("Error while reading " + ecbHome + input, e);
        	return dbSpecificMapping;
        }
        for(String line : lines) {
            line = line.trim();
            if(line.startsWith("#") || line.isEmpty())
                continue;
            if(!line.contains("="))
                throw new RuntimeException("Format is not proper at " + line);

            // Limit 2 splits only at the first =, so a=b=c gives key a with value b=c, and a=
            // gives an empty value.
            String[] splits = line.split("=", 2);
            dbSpecificMapping.put(splits[0],splits[1]);
        }
        return dbSpecificMapping;
    }
}
