/*
 * Persists pipeline job entities mapped by PipelineJobMapper, and unlike the other DAOs here it
 * also updates documents in place. getOne and remove address a document by _id. get filters on
 * entityId alone, and save inserts a newly mapped document. update rewrites the document whose _id
 * equals the entity's id, using freshly mapped content.
 */
package io.milerix.metadata.repo.impl.mongo.impl.collections.jobs;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.jobs.JobDAO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.job.JobEntity;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.jobs.PipelineJobMapper;

import java.util.List;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;

@MetaAPI(collectionName = MetaDataTableName.JOBS)
public class JobDAOImpl extends MongoObject implements JobDAO<JobEntity> {

    public JobDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    @Override
    public MongoMetaDBMapper<JobEntity> getMapper() {

        return new PipelineJobMapper();
    }

    @Override
    public JobEntity getOne(String Id) {

        BasicDBObject query = new BasicDBObject();
        query.put("_id", new ObjectId(Id));

        DBObject dbObject = super.findOne(query);
        return getMapper().parse(dbObject);
    }

    public List<JobEntity> get(JSONObject queryObject) {

        BasicDBObject query = new BasicDBObject();
        // Every other key in queryObject is ignored, and entityId must be a String or the cast
        // throws ClassCastException.
        String entityId = (String) queryObject.get("entityId");
        // Unlike the string match in the entity configs DAO, entityId is compared here as an
        // ObjectId, so the value must be valid hexadecimal object id text.
        query.put("entityId", new ObjectId(entityId));

        List<JobEntity> jobEntities = Lists.newArrayList();

        List<DBObject> dbObjects = find(query);

        dbObjects.forEach(dbObject->{
            JobEntity jobEntity = getMapper().parse(dbObject);
            jobEntities.add(jobEntity);
        });

        return jobEntities;
    }

    @Override
    public String save(JobEntity dto) {

        MongoMetaDBMapper<JobEntity> mapper = getMapper();

        DBObject dbObject = mapper.map(dto);

        return insert(dbObject);
    }

    public void update(JobEntity jobEntity) {

        BasicDBObject query = new BasicDBObject();
        query.put("_id", new  ObjectId(jobEntity.getId()));

        // The whole entity is mapped, so update receives the full document the mapper produces
        // rather than only changed fields.
        DBObject dbObject = getMapper().map(jobEntity);

        // The inherited update takes the new document first and the filter second.
        update(dbObject, query);
    }

    @Override
    public void remove(JobEntity dto) {

        BasicDBObject query = new BasicDBObject();
        query.put("_id", new ObjectId(dto.getId()));
        super.remove(query);
    }
}
