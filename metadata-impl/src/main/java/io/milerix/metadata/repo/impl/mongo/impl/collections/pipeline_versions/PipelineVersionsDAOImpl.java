/*
 * Stores and reads pipeline-version documents in the collection named by the MetaAPI annotation.
 * The inherited MongoObject helpers do the database work and PipelineVersionsMapper does the
 * conversion. Reads build a BasicDBObject query, pass it to findOne or find, and parse each
 * returned document into a PipelineVersions. Writes map the DTO to a DBObject before insert.
 * Deletion works either by a version's own _id or by the pipeline_id it points to, and no state is
 * kept between calls.
 */
package io.milerix.metadata.repo.impl.mongo.impl.collections.pipeline_versions;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.pipeline_versions.PipelineVersionsDAO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.pipeline_versions.PipelineVersions;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.pipeline_versions.PipelineVersionsMapper;

import java.util.List;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;

@MetaAPI(collectionName = MetaDataTableName.PIPELINE_VERSIONS)
public class PipelineVersionsDAOImpl extends MongoObject implements PipelineVersionsDAO<PipelineVersions> {

    public PipelineVersionsDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    @Override
    public PipelineVersions getOne(String Id) {
        BasicDBObject query = new BasicDBObject();
        // The string must be a valid hex ObjectId, or the bson ObjectId constructor throws
        // IllegalArgumentException before any query runs.
        query.put("_id", new ObjectId(Id));
        DBObject dbObject = findOne(query);
        return getMapper().parse(dbObject);
    }

    public List<PipelineVersions> get(JSONObject queryObject) {
        BasicDBObject query = getQueryObject(queryObject);
        List<PipelineVersions> pipelineVersionsList = Lists.newArrayList();
        List<DBObject> dbObjects=find(query);
        // getMapper builds a new mapper on every call, so a result of n documents creates n
        // mappers; the list keeps the order that find returned.
        dbObjects.forEach(dbObject -> {
            PipelineVersions pipelineVersions = getMapper().parse(dbObject);
            pipelineVersionsList.add(pipelineVersions);
        });
        return pipelineVersionsList;
    }

    @Override
    public String save(PipelineVersions dto) {
        MongoMetaDBMapper<PipelineVersions> mapper = getMapper();
        DBObject dbObject = mapper.map(dto);
        return insert(dbObject);
    }

    @Override
    public void remove(PipelineVersions dto) {
        BasicDBObject query = new BasicDBObject();
        query.put("_id", new ObjectId(dto.getId()));
        remove(query);
    }

    public void remove(String pipelineId) {
        BasicDBObject query = new BasicDBObject();
        // Unlike remove(dto), this matches on the pipeline_id field, so it targets the versions
        // that belong to a pipeline rather than one version by its own id.
        query.put("pipeline_id", new ObjectId(pipelineId));
        remove(query);
    }

    @Override
    public MongoMetaDBMapper<PipelineVersions> getMapper() {
        return new PipelineVersionsMapper();
    }

}
