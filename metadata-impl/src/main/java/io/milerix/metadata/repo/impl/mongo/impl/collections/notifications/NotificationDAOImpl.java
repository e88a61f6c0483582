/*
 * Creates, reads and deletes notification documents through the inherited MongoObject helpers,
 * converting each DBObject to and from a Notification with NotificationMapper. getOne and remove
 * both address a single document by its _id. get runs a caller's JSON filter through
 * getQueryObject and find, and save maps the dto before insert. Reads return whatever the mapper's
 * parse yields, with no further checks in this class.
 */
package io.milerix.metadata.repo.impl.mongo.impl.collections.notifications;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.notifications.NotificationDAO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.notifications.Notification;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.notifications.NotificationMapper;

import java.util.List;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;

@MetaAPI(collectionName = MetaDataTableName.NOTIFICATIONS)
public class NotificationDAOImpl extends MongoObject implements NotificationDAO<Notification> {

    public NotificationDAOImpl(MetaDataService metaDataService) { super(metaDataService); }

    @Override
    public Notification getOne(String id) {

        BasicDBObject query = new BasicDBObject();
        // The id must be valid hexadecimal ObjectId text, or IllegalArgumentException is thrown
        // before the lookup.
        query.put("_id", new ObjectId(id));

        DBObject dbObject = super.findOne(query);
        return getMapper().parse(dbObject);
    }

    public List<Notification> get(JSONObject queryObject) {

        // No field of the filter is added or checked here; getQueryObject alone shapes the query
        // that find runs.
        BasicDBObject query = getQueryObject(queryObject);

        List<Notification> notifications = Lists.newArrayList();

        List<DBObject> dbObjects = find(query);

        dbObjects.forEach(dbObject->{

            Notification notification = getMapper().parse(dbObject);
            notifications.add(notification);
        });

        return notifications;
    }

    @Override
    public String save(Notification dto) {

        MongoMetaDBMapper<Notification> mapper = getMapper();

        DBObject dbObject = mapper.map(dto);

        return insert(dbObject);
    }

    @Override
    public void remove(Notification dto) {

        BasicDBObject query = new BasicDBObject();
        // dto.getId() must hold the stored ObjectId in hex form, and only the document with that
        // _id is removed.
        query.put("_id", new ObjectId(dto.getId()));
        super.remove(query);
    }

    /**
     * getOne and get parse through it too. A new instance is returned per call.
     */
    @Override
    public MongoMetaDBMapper<Notification> getMapper() {

        return new NotificationMapper();
    }
}
