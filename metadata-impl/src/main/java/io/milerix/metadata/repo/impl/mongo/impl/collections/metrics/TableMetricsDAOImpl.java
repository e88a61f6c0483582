/*
 * Loads, saves and deletes per-table metrics documents through the inherited MongoObject helpers,
 * converting them with TargetMetricsMapper. The key differs by operation. getOne looks a document
 * up by its table_id field, so its argument is a table's id. remove deletes by the metrics
 * document's own _id. get passes a JSON filter through getQueryObject to find.
 */
package io.milerix.metadata.repo.impl.mongo.impl.collections.metrics;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.metrics.TableMetricsDAO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.metrics.TableMetrics;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.metrics.TargetMetricsMapper;

import java.util.List;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;

@MetaAPI(collectionName = MetaDataTableName.METRICS)
public class TableMetricsDAOImpl extends MongoObject implements TableMetricsDAO<TableMetrics> {

    public TableMetricsDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    @Override
    public TableMetrics getOne(String Id) {

        BasicDBObject basicDBObject = new BasicDBObject();
        // findOne yields at most one document, so if several metrics documents share this
        // table_id, only one is parsed and returned.
        basicDBObject.put("table_id", new ObjectId(Id));
        DBObject dbObject = findOne(basicDBObject);

        return getMapper().parse(dbObject);
    }

    public List<TableMetrics> get(JSONObject queryObject) {

        // The JSON filter goes through getQueryObject unchanged, so callers choose the fields,
        // table_id included, that get matches on.
        BasicDBObject query = getQueryObject(queryObject);

        List<DBObject> dbObjects = find(query);

        List<TableMetrics> tableMetricsList = Lists.newArrayList();

        // getMapper returns a new TargetMetricsMapper per call, so each document is parsed by its
        // own mapper instance.
        dbObjects.forEach(dbObject->{

            TableMetrics tableMetricsObj = getMapper().parse(dbObject);
            tableMetricsList.add(tableMetricsObj);
        });

        return tableMetricsList;
    }

    @Override
    public String save(TableMetrics dto) {

        DBObject metricsObj = getMapper().map(dto);

        return insert(metricsObj);
    }

    @Override
    public void remove(TableMetrics dto) {

        // The metrics document's own id, matched against _id, not against table_id.
        String metricsId = dto.getId();
        BasicDBObject query = new BasicDBObject();
        query.put("_id", new ObjectId(metricsId));
        super.remove(query);
    }

    @Override
    public MongoMetaDBMapper<TableMetrics> getMapper() {

        return new TargetMetricsMapper();
    }

}
