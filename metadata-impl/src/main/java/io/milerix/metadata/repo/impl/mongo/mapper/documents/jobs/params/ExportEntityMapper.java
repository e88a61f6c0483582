/*
 * Maps export entities, singly or in lists, to and from MongoDB documents, and nests each entity's
 * export details through a new ExportDetailsMapper. The list methods walk their input in order and
 * map each element one for one with the single-entity methods, so output order and length match
 * the input. A null list becomes an empty list. The single-entity methods also never return null,
 * so a null element becomes an empty document or a blank ExportEntity.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.jobs.params;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.job.export.ExportDetails;
import io.milerix.metadata.impl.dto.job.export.ExportEntity;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

import java.util.ArrayList;
import java.util.List;

import org.bson.types.ObjectId;

public class ExportEntityMapper extends BaseMapper {

    public DBObject getExportEntityDBObjectFrom(ExportEntity exportEntity){
        BasicDBObject dbObject = new BasicDBObject();

        if (exportEntity != null) {
            // The entity id string is turned into an ObjectId, so it must be a valid 24-character
            // hex id; a null or malformed string makes the ObjectId constructor throw.
            dbObject.put("entity_id", new ObjectId(exportEntity.getEntityId()));
            dbObject.put("entity_name", exportEntity.getEntityName());
            dbObject.put("entity_type", exportEntity.getEntityType());
            dbObject.put("export_configuration", exportEntity.getExportConfiguration());
            // Details are always written as a document, empty when the entity has none, because
            // ExportDetailsMapper never returns null.
            dbObject.put("details", getExportDetailsDBObjectFrom(exportEntity.getDetails()));
        }

        return dbObject;
    }

    public List<DBObject> getExportEntityDBObjectListFrom(List<ExportEntity> exportEntityList) {

        List<DBObject> exportEntityDbList = new ArrayList<>();

        if (exportEntityList != null) {

            for (ExportEntity exportEntity : exportEntityList) {
                exportEntityDbList.add(getExportEntityDBObjectFrom(exportEntity));
            }
        }

        return exportEntityDbList;
    }

    public ExportEntity getExportEntityFrom(DBObject dbObject) {
        ExportEntity entity = new ExportEntity();

        if (dbObject != null) {
            BasicDBObject basicDBObject = (BasicDBObject) dbObject;

            entity.setEntityId(getObjectValue(basicDBObject, "entity_id", String.class));
            entity.setEntityName(getObjectValue(basicDBObject, "entity_name", String.class));
            entity.setEntityType(getObjectValue(basicDBObject, "entity_type", String.class));

            // When export_configuration is absent, getOrDefault supplies an empty BasicDBObject,
            // so the entity gets an empty configuration rather than none. The null check below
            // only filters a key stored with an explicit null value.
            BasicDBObject exportConfigDBObject = (BasicDBObject) basicDBObject.getOrDefault("export_configuration", new BasicDBObject());
            if (exportConfigDBObject != null) {
                entity.setExportConfiguration(exportConfigDBObject);
            }

            entity.setDetails(getExportDetailsFrom(getObjectValue(basicDBObject, "details", DBObject.class)));
        }

        return entity;
    }

    public List<ExportEntity> getExportEntityListFrom(List<DBObject> dbObjectList) {

        List<ExportEntity> exportEntityList = new ArrayList<>();

        if (dbObjectList != null) {

            for (DBObject dbObject : dbObjectList) {
                exportEntityList.add(getExportEntityFrom(dbObject));
            }
        }

        return exportEntityList;
    }

    /**
     * Creating a fresh mapper on each call works because ExportDetailsMapper keeps no state.
     */
    private DBObject getExportDetailsDBObjectFrom(ExportDetails exportDetails){
        ExportDetailsMapper exportDetailsMapper = new ExportDetailsMapper();
        return  exportDetailsMapper.getExportDetailsDBObjectFrom(exportDetails);
    }

    private ExportDetails getExportDetailsFrom(DBObject dbObject){
        ExportDetailsMapper exportDetailsMapper = new ExportDetailsMapper();
        return  exportDetailsMapper.getExportDetailsFrom(dbObject);
    }
}
