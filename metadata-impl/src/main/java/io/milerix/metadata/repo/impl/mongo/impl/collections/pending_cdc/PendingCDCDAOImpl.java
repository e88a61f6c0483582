/*
 * Reads pending CDC documents from the collection named in the class annotation and counts them
 * per table. Each stored document becomes a PendingCDCEntity through PendingCDCMapper. Queries
 * either come from a JSON filter converted by the inherited getQueryObject or are built here on
 * table_id, and the inherited find and count run them.
 */
package io.milerix.metadata.repo.impl.mongo.impl.collections.pending_cdc;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.pending_cdc.PendingCDCDAO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.pending_cdc.PendingCDCEntity;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.pending_cdc.PendingCDCMapper;

import java.util.List;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;

@MetaAPI(collectionName = MetaDataTableName.PENDING_CDCS)
public class PendingCDCDAOImpl extends MongoObject implements PendingCDCDAO<PendingCDCEntity> {

    public PendingCDCDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    @Override
    public PendingCDCEntity getOne(String Id) {
        return null;
    }

    public List<PendingCDCEntity> get(JSONObject queryObject) {
        BasicDBObject query = getQueryObject(queryObject);
        List<PendingCDCEntity> pendingCDCEntities= Lists.newArrayList();
        List<DBObject> dbObjects = this.find(query);
        // A fresh mapper is built for every document, because getMapper returns a new
        // PendingCDCMapper on each call; an empty result yields an empty list, not null.
        dbObjects.forEach(dbObject ->{
            MongoMetaDBMapper<PendingCDCEntity> adapter = getMapper();
            PendingCDCEntity pendingCDCEntity = adapter.parse(dbObject);
            pendingCDCEntities.add(pendingCDCEntity);
        });
        return pendingCDCEntities;
    }

    @Override
    public String save(PendingCDCEntity dto) {
        return null;
    }

    @Override
    public void remove(PendingCDCEntity dto) {

    }

    public Long count(String tableId) {
        BasicDBObject query = new BasicDBObject();
        // table_id is stored as an ObjectId, so tableId must be a 24-character hex string or the
        // ObjectId constructor throws before any query runs.
        query.put("table_id", new ObjectId(tableId));
        return this.count(query);
    }

    @Override
    public MongoMetaDBMapper<PendingCDCEntity> getMapper() {
        return new PendingCDCMapper();
    }
}
