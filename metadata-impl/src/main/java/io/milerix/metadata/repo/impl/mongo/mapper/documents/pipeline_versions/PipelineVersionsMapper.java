/*
 * Converts a pipeline version between its DTO and a MongoDB document. map stores the pipeline id
 * as an ObjectId and the model, held in the DTO as a JSON string, as a nested document; parse
 * turns that nested document back into JSON text. Both methods accept null and then return an
 * empty document or a DTO with no fields set.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.pipeline_versions;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.pipeline_versions.PipelineVersions;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

import org.bson.types.ObjectId;

public class PipelineVersionsMapper extends BaseMapper implements MongoMetaDBMapper<PipelineVersions> {

        @Override
        public DBObject map(PipelineVersions dto) {
            BasicDBObject basicDBObject = new BasicDBObject();
            if(dto != null) {
                // new ObjectId needs a valid ObjectId hex string and throws
                // IllegalArgumentException otherwise, so a bad pipeline id fails the whole
                // mapping.
                basicDBObject.put("pipeline_id",new ObjectId(dto.getPipelineId()));
                basicDBObject.put("version", dto.getVersion());
                basicDBObject.put("description", dto.getDescription());
                basicDBObject.put("is_active", dto.getIsActive());
                // A null model is stored as an empty document, so parse later returns the model as
                // "{}" text instead of null.
                BasicDBObject modelBasicDBObject = new BasicDBObject();
                if (dto.getModel() != null) {
                    // BasicDBObject.parse expects JSON text describing a document; malformed text
                    // makes the mapping throw.
                    modelBasicDBObject = BasicDBObject.parse(dto.getModel());
                }
                basicDBObject.put("model", modelBasicDBObject);
                basicDBObject.put("createdAt", dto.getCreatedAt());
                basicDBObject.put("createdBy", dto.getCreatedBy());
                basicDBObject.put("modifiedAt", dto.getModifiedAt());
                basicDBObject.put("modifiedBy", dto.getModifiedBy());
            }
            return basicDBObject;
        }

        @Override
        public PipelineVersions parse(DBObject dbObject) {
            PipelineVersions pipelineVersions = new PipelineVersions();
            if (dbObject != null) {
                BasicDBObject basicDBObject = (BasicDBObject) dbObject;

                pipelineVersions.setId(getObjectValue(basicDBObject, "_id", String.class));
                pipelineVersions.setPipelineId(getObjectValue(basicDBObject, "pipeline_id", String.class));
                pipelineVersions.setVersion(getObjectValue(basicDBObject, "version", Integer.class));
                pipelineVersions.setDescription(getObjectValue(basicDBObject, "description", String.class));
                pipelineVersions.setIsActive(getObjectValue(basicDBObject, "is_active", Boolean.class));
                // The nested model is turned back into JSON with toJson, so the returned text is
                // regenerated from the document rather than being the exact string once given to
                // map.
                BasicDBObject modelBasicDBObject = getObjectValue(basicDBObject, "model", BasicDBObject.class);
                if (modelBasicDBObject != null) {
                    pipelineVersions.setModel(modelBasicDBObject.toJson());
                }
                pipelineVersions.setCreatedAt(getObjectValue(basicDBObject, "createdAt", String.class));
                pipelineVersions.setCreatedBy(getObjectValue(basicDBObject, "createdBy", String.class));
                pipelineVersions.setModifiedAt(getObjectValue(basicDBObject, "modifiedAt", String.class));
                pipelineVersions.setModifiedBy(getObjectValue(basicDBObject, "modifiedBy", String.class));
            }
            return pipelineVersions;
        }

}
