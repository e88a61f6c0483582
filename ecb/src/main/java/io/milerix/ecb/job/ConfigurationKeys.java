/*
 * Central catalogue of string constants: configuration property names, default values, table and
 * column names, and job states, grouped into static nested classes that act only as namespaces,
 * e.g. ConfigurationKeys.Publisher.S3.REGION_KEY. Nothing here reads configuration, so a lookup
 * using these names must match the stored key text exactly, including its mix of dotted and
 * underscored styles.
 */
package io.milerix.ecb.job;

public class ConfigurationKeys {

  /**
   * Worker settings carry no default in this class, so whatever reads them decides what happens
   * when they are absent.
   */
  public static final String JOB_EXEC_WORKER_POOL_SIZE = "worker.pool.size";
  public static final String JOB_EXEC_WORKER_INSTANCES = "worker.instances";

  public static final String METADATA_VERTICLE_CONF_JSON = "metadata.verticle.json.file";
  public static final String GOBBLIN_VERTICLE_CONF_JSON = "ecb.extractor.json";
  public static final String SCHEMA_VERTICLE_CONF_JSON = "schema.verticle.json.file";
  public static final String JOB_VERTICLE_CONF_JSON = "job.verticle.json.file";

  /**
   * TRUNCATE_JOB_KEY, JOB_SCHEDULE_TIMEOUT and MAX_PARALLEL_JOB_LIMIT also have no default here,
   * so their units and fallback come from the caller.
   */
  public static final String TRUNCATE_JOB_KEY = "truncate.reload";
  public static final String JOB_SCHEDULE_TIMEOUT = "job.schedule.timeout";
  public static final String MAX_PARALLEL_JOB_LIMIT = "job.max.parallel.limit";

  public static class Env {
    public static final String ECB_HOME = "ECB_HOME";
  }

  public static class TPT {
    public static final String TPT_SAVE_SCRIPT = "tpt.save.script";
    public static final String TPT_SAVE_SCRIPT_PATH = "tpt.script.path";
    public static final String TPT_LOG_PATH = "tpt.log.path";
    public static final String TPT_CHECK_POINT_PATH = "tpt.checkpoint.path";
  }

  /**
   * Keys in this group use underscores instead of dots and must be written exactly this way in the
   * configuration source.
   */
  public static class ECBSSL {
    public static final String ECB_TRUSTSTORE_PASSWORD = "ecb_truststore_password";
    public static final String ECB_TRUSTSTORE_FILEPATH = "ecb_truststore_filepath";
    public static final String ENABLE_SSL = "enable_ssl";
    public static final String TRUST_ANON_HOST = "ecb_trust_anonHost";
  }

  public static class Publisher {

    public static final String PUBLISH_EXECUTORS_POOL_SIZE_KEY = "publisher.pool.size";
    /**
     * Defaults in this class are strings, so callers must parse them; this buffer size and
     * SIMPLE_UPLOAD_THRESHOLD_IN_BYTES_DEFAULT hold the same text as separate constants, so
     * changing one leaves the other as it was.
     */
    public static final String DEFAULT_BUF_SIZE_IN_BYTES = "5242880"; // 5mb -> 5 * 1024 * 1024;
    public static final String TASK_EXECUTION_POOL_SIZE_KEY = "task.execution.pool.size";
    public static final String TRACKING_ID_KEY = "trackingId";
    public static final String ENABLE_COMPRESSION_KEY = "publisher.enable.compression";
    public static final String CLOUD_DEST_KEY = "ecb.cloud.dest";
    public static final String SIMPLE_UPLOAD_THRESHOLD_IN_BYTES_DEFAULT = "5242880";
    public static final String SIMPLE_UPLOAD_THRESHOLD_IN_BYTES_KEY = "publisher.simple.upload.threshold.bytes";
    public static final String directory = "";

    public static class AZURE {

      public static final String CONNECTION_STRING_KEY = "azure.conn.str";
      public static final String AZ_BUF_SIZE_KEY = "azure.buf.size";
    }

    public static class S3 {

      /**
       * REGION_KEY is dotted while the two credential key names use underscores, so each must be
       * matched as written.
       */
      public static final String REGION_KEY = "s3.bucket.region";
      public static final String ACCESS_KEY = "aws_access_key_id";
      public static final String SECRET_KEY = "aws_secret_access_key";

    }

    public static class GCS {

      public static final String GCS_COMPOSE_BUFFER_SIZE = "gcs.compose.buffer.size";
      public static final String GCS_COMPOSE_MIN_CHUNK_SIZE = "gcs.compose.min.chunk.size";
      /**
       * Default for GCS_COMPOSE_MIN_CHUNK_SIZE; the text 1073741824 equals 1024 * 1024 * 1024 and
       * must be parsed before use.
       */
      public static final String DEFAULT_GCS_MIN_CHUNK_SIZE = "1073741824";
      public static final String GCS_BUF_SIZE = "gcs.buf.size";
      public static final String GCP_PROJECT_ID_KEY = "gcp.project.id";
      public static final String GCP_SERVICE_ACCOUNT_FILE_KEY = "gcp.service.account.file";

    }
  }

  public static class Job {

    public static final String JOB_STATUS_KEY = "job.status.key";
  }

  public static class Entity {
    public static final String SYNC_TYPE = "entity.sync.type";
    /**
     * Same text as the JSON key EntityInfoConverter uses for the entity id.
     */
    public static final String ID_KEY = "entityId";
  }

  /**
   * ExtractStage keeps its status as a plain String defaulting to "PENDING", which matches PENDING
   * here by name, so valueOf converts it, while any other text throws IllegalArgumentException.
   */
  public enum ExecutionStatus {
    RUNNING, PENDING, SCHEDULED, FAILED, SUCCEEDED, UNKNOWN
  }

  public static class ECBAuditColName {

    public static final String ZIW_LAST_MODIFIED_TS_COL = "ziw_file_lastModifiedTSmillis";
  }

  public static class ECBTable {

    /**
     * Schema.ECB_SCHEMA_TABLE_NAME holds the same table name as a separate constant, so editing
     * one does not move the other.
     */
    public static final String ECB_METADATA_TABLE_NAME = "agent.entities";

    public static final String ECB_JOB_TABLE_NAME = "agent.ecb_jobs";

    public static final String ECB_METADATA_WATERMARK_COL_NAME = "watermark";
    public static final String ECB_METADATA_UPD_BY_JOBID_COL_NAME = "updated_by_jobid";
    public static final String ECB_METADATA_ID_COL_NAME = "eid";

    /**
     * entityInfos matches the JobProgressInfo field name, and extractStage and publishStage match
     * the keys EntityInfoConverter reads and writes, so renaming only one side breaks the match.
     */
    public static final String ECB_JOB_TABLE_PROGRESS_COL_NAME = "progressInfo";
    public static final String ECB_JOB_TABLE_PROGRESS_ENTITIES_COL_NAME = "entityInfos";
    public static final String ECB_JOB_TABLE_ID_COL_NAME = "jobid";
    public static final String ECB_JOB_TABLE_PROGRESS_PUBLISH_COL_NAME = "publishStage";
    public static final String ECB_JOB_TABLE_PROGRESS_EXTRACT_COL_NAME = "extractStage";
    public static final String ECB_JOB_TABLE_PROGRESS_BYTES_TRANSFERRED_COL_NAME = "bytesTransferred";
    public static final String ECB_JOB_TABLE_MD_COL_NAME = "jobmetadata";
  }

  public static class Schema {
    public static final String ECB_SCHEMA_TABLE_NAME = "agent.entities";
  }

  public static class IWJobParam {
    public static final String ecbAgentKey = "ecbAgent";
    public static final String ecbAgentAuthKey = "auth_key";
  }

  public static class ECBQuery {

    public static final String ZIW_WATERMERK_VAR = "$ZIW:MAX_WATERMARK";
    public static final String ECB_STAGING_DIR = "ecb.staging.dir";
  }

  /**
   * Schema crawl related keys
   */
  public static class SchemaCrawl {

    /**
     * Each key here sits next to its default, held as a boxed Integer or Boolean rather than a
     * string, unlike the Publisher defaults.
     */
    public static final String SCHEMA_CRAWL_BATCH_SIZE_KEY = "schema_crawl_batch_size";
    public static final Integer DEFAULT_BATCH_SCHEMA_CRAWL_SIZE = 3000;
    public static final String SCHEMA_CRAWL_MAX_CONN_KEY = "schema_crawl_max_conn";
    public static final Integer DEFAULT_SCHEMA_CRAWL_MAX_CONN = 30;
    public static final String MAP_ORACLE_DATE_TO_TIMESTAMP = "map_oracle_date_to_timestamp";
    public static final Boolean DEFAULT_MAP_ORACLE_DATE_TO_TIMESTAMP = false;
    public static final String SQL_SERVER_JTDS_KEY = "sql_server_jtds";
    public static final Boolean DEFAULT_SQL_SERVER_JTDS = false;

    public static final String DEFAULT_PRECISION = "default_precision";
    public static final Integer DEFAULT_DEFAULT_PRECISION = 0;

    public static final String DEFAULT_SCALE = "default_scale";
    public static final Integer DEFAULT_DEFAULT_SCALE = 0;
  }

  /**
    Gobblin related configs
   **/
  public static class Gobblin {
    public static final String ECB_JOB_ID_KEY = "ecb.job.id";
    public static final String ECB_ENTITY_ID_KEY = "ecb.entity.id";
    public static final String ECB_ENTITY_SCHEMA_KEY = "ecb.entity.schema";
  }

  public static class ExtractTransportMode {
    public static final String JDBC = "jdbc";
    public static final String TPT = "tpt";
    public static final String BCP = "bcp";
  }

}
