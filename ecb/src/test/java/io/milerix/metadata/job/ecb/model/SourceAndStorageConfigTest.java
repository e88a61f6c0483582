/*
 * Checks three conversions in the ECB job model: S3, GCS and WASB storage configs into one
 * CloudStorageConfig, an on-prem query source taking watermarks from a second entity list, and DB
 * info plus JDBC credentials read from a connection document. The two helpers fix the shared
 * values, so each storage case differs only in type and metadata.
 */
package io.milerix.metadata.job.ecb.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mongodb.BasicDBObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class SourceAndStorageConfigTest {

    /**
     * Bucket "landing", path "sales" and truncate true match what every storage case below builds,
     * so only the type and the metadata map vary.
     */
    private static CloudStorageConfig expected(String type, Map<String, String> metadata) {
        return CloudStorageConfig.builder().type(type).bucket("landing").relativePath("sales").truncate(true).metadata(metadata).build();
    }

    /**
     * One base entry, tier=hot, held in a HashMap so the map is mutable, unlike the fixed map
     * Map.of gives.
     */
    private static BaseCloudStorageConfig base(String type) {
        return BaseCloudStorageConfig.builder().type(type).truncate(true).metadata(new HashMap<>(Map.of("tier", "hot"))).build();
    }

    @Test
    void storageConfigsGiveTheirCloudStorageConfig() {
        S3StorageConfig s3 = S3StorageConfig.builder().baseConfig(base("s3")).bucket("landing").relativePath("sales")
                .credentials(AccessKeyCredentials.builder().accessKey("ak").secretKey("sk").credentialPath("/creds").build()).build();
        // Each credential field adds its own metadata key beside the base's tier entry: ak, sk and
        // /creds give three extra keys.
        assertEquals(expected("s3", Map.of("tier", "hot", "aws.access.key", "ak", "aws.secret.key", "sk",
                "aws.credentials.path", "/creds")), s3.toCloudStorageConfig());
        // With no base metadata and no credentials the result must still carry an empty metadata
        // map, not fail.
        S3StorageConfig bare = S3StorageConfig.builder().baseConfig(BaseCloudStorageConfig.builder().type("s3").truncate(true)
                .build()).bucket("landing").relativePath("sales").build();
        assertEquals(expected("s3", Map.of()), bare.toCloudStorageConfig());

        GCSStorageConfig gcs = GCSStorageConfig.builder().baseConfig(base("gcs")).bucket("landing").relativePath("sales")
                .credentials(GCSServiceAccountCredentials.builder().build()).build();
        assertEquals(expected("gcs", Map.of("tier", "hot")), gcs.toCloudStorageConfig());
        // Credentials built with no fields count as the default service account and add no
        // metadata key.
        assertTrue(gcs.getCredentials().isDefaultServiceAccount());

        WasbStorageConfig wasb = WasbStorageConfig.builder().baseConfig(base("wasb")).bucket("landing").relativePath("sales")
                .credentials(AzureCredentials.builder().connectionString("conn").build()).build();
        assertEquals(expected("wasb", Map.of("tier", "hot", "azure.conn.str", "conn")), wasb.toCloudStorageConfig());
    }

    @Test
    void onPremQuerySourceConfigTakesTheStageWatermarks() {
        OnPremQuerySourceConfig source = OnPremQuerySourceConfig.builder()
                .tableConfigs(List.of(TableConfig.builder().id("orders").build(), TableConfig.builder().id("customers").build()))
                .build();

        // The ids in this second list differ from the tables set above; the assertions below show
        // only the watermarks are taken over.
        source.entityConfigs(List.of(TableConfig.builder().id("other").stageWatermark(5L).build(),
                DirConfig.builder().id("dir").lastModifiedTimeMillis(7L).build()));

        assertEquals(List.of("orders", "customers"),
                source.entityConfigs().stream().map(EntityConfig::getEntityId).collect(Collectors.toList()));
        // Watermarks go by position: 5 from the TableConfig goes to orders, and the DirConfig's
        // last-modified 7 goes to customers.
        assertEquals(List.of(5L, 7L),
                source.getTableConfigs().stream().map(TableConfig::getStageWatermark).collect(Collectors.toList()));

        DirConfig dir = DirConfig.builder().id("dir").dirCanonicalPath("/data").build();
        // Built without patterns, a DirConfig gives empty include and exclude lists, not null.
        assertEquals(List.of(List.of(), List.of()), List.of(dir.getIncludePattern(), dir.getExcludePattern()));
    }

    @Test
    void dbInfoAndJdbcCredentialsComeFromAConnectionDocument() {
        BasicDBObject connection = new BasicDBObject("schema", "sales").append("database", "oracle")
                .append("connection_string", "jdbc:oracle:thin:@db:1521/orcl").append("username", "etl")
                .append("password", "pw").append("driver_name", "oracle.jdbc.OracleDriver");

        DBInfo info = DBInfo.fromConnectionObject(connection);
        // dbCategory is not in the document; for database "oracle" it comes out as "rdbms".
        assertEquals(List.of("sales", "oracle", "rdbms"), List.of(info.getDbSchema(), info.getDbType(), info.getDbCategory()));
        // An empty metadata map is expected, so the connection document adds no extra keys to the
        // credentials.
        assertEquals(JDBCCredentials.builder().connectionUrl("jdbc:oracle:thin:@db:1521/orcl").user("etl").password("pw")
                        .driver("oracle.jdbc.OracleDriver").metadata(new HashMap<>()).build(),
                JDBCCredentials.fromConnectionObject(connection));
    }
}
