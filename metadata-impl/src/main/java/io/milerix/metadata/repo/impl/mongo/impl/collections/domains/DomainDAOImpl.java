/*
 * Reads and writes domain documents in the DOMAINS collection, mapping through a new DomainMapper
 * on each call. Entities are found by _id or by a JSON query and inserted on save. Removal and
 * update match the entity's id converted to an ObjectId.
 */
package io.milerix.metadata.repo.impl.mongo.impl.collections.domains;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.domains.DomainDAO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.domains.DomainEntity;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.domains.DomainMapper;

import java.util.List;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;

@MetaAPI(collectionName = MetaDataTableName.DOMAINS)
public class DomainDAOImpl extends MongoObject implements DomainDAO<DomainEntity> {

    public DomainDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    /**
     * Returns the concrete DomainMapper type, which still meets the generic getMapper contract of
     * MongoObject.
     */
    @Override
    public DomainMapper getMapper() {
        return new DomainMapper();
    }

    @Override
    public DomainEntity getOne(String Id) {
        BasicDBObject query = new BasicDBObject();
        query.put("_id", new ObjectId(Id));
        DBObject dbObject = findOne(query);
        return getMapper().parse(dbObject);
    }


    public List<DomainEntity> get(JSONObject queryObject) {
        List<DBObject> dbObjects = find(getQueryObject(queryObject));
        List<DomainEntity> domainEntities = Lists.newArrayList();
        // Each document gets its own new mapper, and no matches give an empty list.
        dbObjects.forEach(dbObject -> {
            domainEntities.add(getMapper().parse(dbObject));
        });
        return domainEntities;
    }

    @Override
    public String save(DomainEntity dto) {
        MongoMetaDBMapper<DomainEntity> mapper = getMapper();
        return insert(mapper.map(dto));
    }

    @Override
    public void remove(DomainEntity dto) {
        BasicDBObject query = new BasicDBObject();
        query.put("_id", new ObjectId(dto.getId()));
        remove(query);
    }

    /**
     * Maps the whole entity into a document and passes it, with an _id query, to the inherited
     * update(document, search). The document comes first and the search second. The entity id must
     * be a valid ObjectId string.
     */
    public void update(DomainEntity domainEntity) {
        BasicDBObject query = new BasicDBObject();
        query.put("_id", new ObjectId(domainEntity.getId()));
        DBObject dbObject = getMapper().map(domainEntity);
        update(dbObject, query);
    }

}
