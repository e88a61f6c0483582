/*
 * Tests the metadata utility in four areas. It turns job JSON into the job class for each type and
 * decrypts stored passwords. It builds SQL statements that update job progress and metadata, and
 * it loads type mapping files. JSON fixtures are put together from shared storage and source
 * strings, so each data job type gets the source shape it needs.
 */
package io.milerix.metadata.job.ecb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.milerix.ecb.job.progress.ExtractStage;
import io.milerix.ecb.job.progress.ProgressType;
import io.milerix.ecb.job.progress.ProgressUpdateEvent;
import io.milerix.ecb.job.progress.PublishStage;
import io.milerix.metadata.job.ecb.model.ECBDataJob;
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

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

class ECBMetadataUtilTest {

    /**
     * Shared by all storage types; the bucket "landing" is what each job's converted storage must
     * report.
     */
    private static final String STORAGE = "{\"baseConfig\": {\"type\": \"cloud\", \"truncate\": true, \"metadata\": {}},"
            + " \"bucket\": \"landing\", \"relativePath\": \"sales\"}";
    /**
     * The query source lists its entities under tableConfigs and the file source under configs;
     * both give the single entity id "orders".
     */
    private static final String QUERY_SOURCE = "{\"id\": \"src\", \"parallelism\": 2, \"tableConfigs\": [{\"id\": \"orders\"}]}";
    private static final String FILE_SOURCE = "{\"parallelism\": 2, \"configs\": [{\"id\": \"orders\", \"dirCanonicalPath\": \"/data\"}]}";

    /**
     * Every fixture carries progress for entity "orders" built from the default progress JSON. It
     * also carries agent and storage config, even for job types that do not use them.
     */
    private static JsonObject job(ECBJobType type, String source) {
        return new JsonObject("{\"jobId\": \"job1\", \"jobType\": \"" + type + "\", \"agentConfig\": {},"
                + " \"cloudStorageConfig\": " + STORAGE + ", \"onPremSourceConfig\": " + source + ","
                + " \"progressInfo\": {\"jobId\": \"job1\", \"entityInfos\": {\"orders\": "
                + ECBMetadataUtil.getDefaultEntityProgressJson("orders").encode() + "}}}");
    }

    @Test
    void convertJsonToECBJobReturnsTheClassOfEachJobType() {
        Map<ECBJobType, Class<?>> classes = Map.of(
                ECBJobType.QUERY_S3, ECBQueryToS3Job.class, ECBJobType.QUERY_GCS, ECBQueryToGCSJob.class,
                ECBJobType.QUERY_WASB, ECBQueryToWasbJob.class, ECBJobType.FILE_S3, ECBFileToS3Job.class,
                ECBJobType.FILE_GCS, ECBFileToGCSJob.class, ECBJobType.FILE_WASB, ECBFileToWasbJob.class);
        classes.forEach((type, jobClass) -> {
            // Types for which isRDBMSDataCrawl holds get the tableConfigs source, and the rest get
            // the configs source.
            ECBJob job = ECBMetadataUtil.convertJsonToECBJob(job(type, ECBJobType.isRDBMSDataCrawl(type) ? QUERY_SOURCE : FILE_SOURCE));
            assertInstanceOf(jobClass, job);
            ECBDataJob dataJob = (ECBDataJob) job;
            // isSchemaCrawl is never in the JSON, so false comes from the builder default.
            assertEquals(List.of("job1", type, false), List.of(job.getJobId(), job.getJobType(), job.isSchemaCrawl()));
            assertEquals("landing", dataJob.getCloudStorageConfig().toCloudStorageConfig().getBucket());
            assertEquals(2, dataJob.getOnPremSourceConfig().getParallelism());
            assertEquals(List.of("orders"), dataJob.getEntityIds());
            // PENDING comes from the default entity progress JSON, which shows that nested
            // progress survives conversion.
            assertEquals("PENDING", dataJob.getProgressInfo().getEntityInfos().get("orders").getPublishStage().getStatus());
        });

        JsonObject schemaJob = job(ECBJobType.JDBC_SCHEMA,
                "{\"id\": \"src\", \"sourceType\": \"rdbms\", \"transport\": \"jdbc\", \"tables\": [\"orders\"]}");
        // The schema job uses a source with sourceType, transport and tables, and it still carries
        // storage and agent config.
        JDBCSourceSchemaCrawlJob crawl = (JDBCSourceSchemaCrawlJob) ECBMetadataUtil.convertJsonToECBJob(schemaJob);
        assertEquals(List.of("job1", "rdbms", "jdbc", true), List.of(crawl.getJobId(), crawl.getSourceType(), crawl.getTransport(), crawl.isSchemaCrawl()));
        // The check is on schemaJob itself, so conversion removes cloudStorageConfig and
        // agentConfig from the caller's JsonObject in place.
        assertFalse(schemaJob.containsKey("cloudStorageConfig") || schemaJob.containsKey("agentConfig"));

        // A jobType name with no matching constant raises IllegalArgumentException rather than
        // returning null.
        assertThrows(IllegalArgumentException.class,
                () -> ECBMetadataUtil.convertJsonToECBJob(new JsonObject().put("jobType", "FILE_HDFS")));
        // A JSON object without isSchemaCrawl counts as a data crawl, while isSchemaCrawl true
        // does not.
        assertTrue(ECBMetadataUtil.isDataCrawlJob(new JsonObject()));
        assertFalse(ECBMetadataUtil.isDataCrawlJob(new JsonObject().put("isSchemaCrawl", true)));
    }

    @Test
    void decryptPasswordReversesItsSchemeAndRefusesBlank() throws Exception {
        String plain = "a password long enough for two AES blocks";
        // Pads with '{' up to a multiple of 32 bytes. The 41-character text gets 23 braces, making
        // 64 bytes, which is four AES blocks. A length that is already a multiple of 32 gets 32
        // more.
        byte[] padded = (plain + "{".repeat(32 - plain.length() % 32)).getBytes(StandardCharsets.UTF_8);
        // The AES key is the 32-byte SHA-256 digest of the key string, the derivation
        // decryptPassword must mirror.
        byte[] key = MessageDigest.getInstance("SHA-256").digest("SECRET_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        // The MIME encoder breaks lines every 76 characters. The 64 bytes become 88 characters, so
        // the text contains a CRLF that decryptPassword has to ignore.
        String encrypted = Base64.getMimeEncoder().encodeToString(cipher.doFinal(padded));

        assertTrue(encrypted.contains("\r\n"));
        // Decryption must also strip the trailing braces to give back the exact text.
        assertEquals(plain, ECBMetadataUtil.decryptPassword(encrypted));
        // Whitespace-only input is refused with IllegalArgumentException instead of being decoded.
        assertThrows(IllegalArgumentException.class, () -> ECBMetadataUtil.decryptPassword(" "));
    }

    @Test
    void progressStatementsDoubleTheQuotesOfTheirValues() {
        // Apostrophes in the job id, entity id and stage status check that every value placed in
        // the SQL has its quote doubled, e.g. job'1 becomes job''1.
        ProgressUpdateEvent extract = ProgressUpdateEvent.builder("job'1", "o'rders", ProgressType.NUM_TASKS)
                .extractStage(ExtractStage.builder().numTasksCompleted(1).totalNumTasks(2).status("it's").weight(0.5).build())
                .build();
        // The statement merges the new stage object into the existing one with ||, so other stage
        // keys remain. jsonb_set's true argument creates the path when it is absent, and the keys
        // appear in alphabetical order.
        assertEquals("update agent.ecb_jobs set progressInfo=jsonb_set(progressInfo,'{entityInfos,o''rders,extractStage}',"
                        + "progressInfo::jsonb->'entityInfos'->'o''rders'->'extractStage'"
                        + "||'{\"numTasksCompleted\":1,\"status\":\"it''s\",\"totalNumTasks\":2,\"weight\":0.5}',true)"
                        + "where jobid='job''1'",
                ECBMetadataUtil.generateUpdateProgressQueryForEntity(extract));

        ProgressUpdateEvent publish = ProgressUpdateEvent.builder("job1", "orders", ProgressType.BYTES_TRANSFERRED)
                .publishStage(PublishStage.builder().bytesTransferred(10).build())
                .build();
        // The unset status and weight appear as PENDING and 1.0, and the unset totalBytes is
        // absent, so only these three keys are written.
        assertTrue(ECBMetadataUtil.generateUpdateProgressQueryForEntity(publish).contains(
                "'{entityInfos,orders,publishStage}',progressInfo::jsonb->'entityInfos'->'orders'->'publishStage'"
                        + "||'{\"bytesTransferred\":10,\"status\":\"PENDING\",\"weight\":1.0}',true)"));

        // The load time is stored under the key entity.iwloadTime and merged into jobmetadata;
        // coalesce treats a null column as an empty object.
        assertEquals("update agent.ecb_jobs set jobmetadata=coalesce(jobmetadata::jsonb,'{}') || "
                        + "'{\"o''rders.iwloadTime\":\"2024-03-01 10:00:00\"}' where jobid='job''1'",
                ECBMetadataUtil.getUpdateSQLStmtForIWLoadTime("job'1", "o'rders", "2024-03-01 10:00:00"));
    }

    @Test
    void createMapReadsTheMappingFileUnderEcbHome() {
        // Expects the mapping named "types" to hold exactly these two entries.
        assertEquals(Map.of("VARCHAR", "string", "NUMBER", "decimal"), ECBMetadataUtil.createMap("types"));
        // A mapping that cannot be found gives an empty map rather than an error.
        assertTrue(ECBMetadataUtil.createMap("absent").isEmpty());
        // The mapping named "broken" makes createMap throw a RuntimeException, unlike the absent
        // one.
        assertThrows(RuntimeException.class, () -> ECBMetadataUtil.createMap("broken"));
    }
}
