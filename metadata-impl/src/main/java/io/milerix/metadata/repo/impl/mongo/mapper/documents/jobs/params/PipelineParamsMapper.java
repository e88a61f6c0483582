/*
 * Maps a pipeline job's parameters to and from a MongoDB document, as the JobParamsMapper for
 * PipelineParams. Writing casts the Params and parses the model JSON string into a nested
 * document. It hands the export targets to ExportEntityMapper, and the key/value lists and cluster
 * template to inherited helpers. Reading reverses each key and renders the model back to a JSON
 * string. Null input gives null output in both directions.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.jobs.params;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.job.export.ExportEntity;
import io.milerix.metadata.impl.dto.job.params.Params;
import io.milerix.metadata.impl.dto.job.params.PipelineParams;

import java.util.List;
import java.util.stream.Collectors;

import org.json.simple.JSONObject;

public class PipelineParamsMapper extends JobParamsMapper {

    @Override
    public DBObject getParamsDBObjectFrom(Params params) {

        if (params != null) {
            BasicDBObject dbObject = new BasicDBObject();

            // Throws ClassCastException if the Params is not a PipelineParams.
            PipelineParams pipelineParams = (PipelineParams) params;

            dbObject.put("pipelineId", pipelineParams.getPipelineId());
            dbObject.put("pipelineVersionId", pipelineParams.getPipelineVersionId());
            dbObject.put("pipelineVersionName", pipelineParams.getPipelineVersionName());

            // The model string is parsed into a nested document rather than stored as text. It
            // must be valid JSON or BasicDBObject.parse throws, and a null model leaves the key
            // out.
            if (pipelineParams.getModel() != null) {
                dbObject.put("model", BasicDBObject.parse(pipelineParams.getModel()));
            }

            dbObject.put("batch_engine", pipelineParams.getBatchEngine());
            // Tables are stored as the objects getTables returns, and the read path turns each one
            // back into a JSONObject.
            dbObject.put("tables", pipelineParams.getTables());
            dbObject.put("target_tables", getExportEntityDbObjectList(pipelineParams.getTargetTables()));
            dbObject.put("pipeline_parameters", getKVPairDbObjectList(pipelineParams.getPipelineParameters()));
            dbObject.put("entity_configs", getKVPairDbObjectList(pipelineParams.getEntityConfigs()));
            // ml_engine is put even when null, unlike deploy_mode below.
            dbObject.put("ml_engine", pipelineParams.getMlEngine());
            dbObject.put("cluster_template", getClusterTemplateDBObject(pipelineParams.getClusterTemplate()));

            putIfNotNull(dbObject, "deploy_mode", pipelineParams.getDeployMode());

            return dbObject;
        }

        return null;
    }

    @Override
    public Params getParamsFrom(DBObject dbObject) {
        PipelineParams pipelineParams = null;

        if (dbObject != null) {
            pipelineParams = new PipelineParams();

            BasicDBObject basicDBObject = (BasicDBObject) dbObject;

            pipelineParams.setPipelineId((String) basicDBObject.get("pipelineId"));
            // pipelineVersionName is cast to Integer, so a stored value of another type, such as a
            // string, throws ClassCastException.
            pipelineParams.setPipelineVersionName((Integer) basicDBObject.get("pipelineVersionName"));
            pipelineParams.setPipelineVersionId((String) basicDBObject.get("pipelineVersionId"));
            pipelineParams.setBatchEngine((String) basicDBObject.get("batch_engine"));
            // Each stored table comes back as a document and is handed on as a JSONObject.
            List<DBObject> tables = (List<DBObject>) basicDBObject.get("tables");
            // A missing tables key leaves tables null rather than empty, while the entity configs
            // and pipeline parameters below default to empty lists.
            pipelineParams.setTables(tables == null ? null
                    : tables.stream().map(table -> new JSONObject(table.toMap())).collect(Collectors.toList()));
            // There is no default here: a missing target_tables passes null, which
            // getExportEntityListFrom turns into an empty list.
            List<DBObject> exportEntityList = (List<DBObject>) basicDBObject.get("target_tables");
            pipelineParams.setTargetTables(getExportEntityList(exportEntityList));
            List<DBObject> entityConfigList = (List<DBObject>) basicDBObject.getOrDefault(
                    "entity_configs", Lists.newArrayList());
            pipelineParams.setEntityConfigs(getKVPairList(entityConfigList));

            List<DBObject> pipelineParameters = (List<DBObject>) basicDBObject.getOrDefault(
                    "pipeline_parameters", Lists.newArrayList());
            pipelineParams.setPipelineParameters(getKVPairList(pipelineParameters));
            pipelineParams.setMlEngine((String) basicDBObject.get("ml_engine"));

            // The model comes back as the driver's JSON rendering of the stored document, which
            // need not match the originally written text character for character.
            BasicDBObject pipelineModel = (BasicDBObject) basicDBObject.get("model");
            if (pipelineModel != null) {
                pipelineParams.setModel(pipelineModel.toJson());
            }

            DBObject clusterTemplateDBObject = getObjectValue(basicDBObject, "cluster_template", DBObject.class);
            pipelineParams.setClusterTemplate(getClusterTemplate(clusterTemplateDBObject));
            pipelineParams.setDeployMode(getObjectValue(basicDBObject, "deploy_mode", String.class));
        }

        return pipelineParams;
    }

    /**
     * Creating a new ExportEntityMapper on each call works because that mapper holds no state.
     */
    private List<DBObject> getExportEntityDbObjectList(List<ExportEntity> exportEntityList) {
        ExportEntityMapper exportEntityMapper = new ExportEntityMapper();

        return exportEntityMapper.getExportEntityDBObjectListFrom(exportEntityList);
    }

    private List<ExportEntity> getExportEntityList(List<DBObject> dbObjectList) {
        ExportEntityMapper exportEntityMapper = new ExportEntityMapper();

        return exportEntityMapper.getExportEntityListFrom(dbObjectList);
    }
}
