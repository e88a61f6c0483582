/*
 * Keeps provisioning configuration documents in the collection named by the MetaAPI annotation.
 * ProvisioningConfigurationMapper converts between ProvisioningConfiguration objects and
 * DBObjects, and the inherited MongoObject methods handle storage. getOne treats the collection as
 * if it held a single configuration, while get, save and remove follow the same JSON-query, insert
 * and delete pattern as the other DAOs.
 */
package io.milerix.metadata.repo.impl.mongo.impl.collections.provisioning_configuration;

import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.MetaDataService;
import io.milerix.metadata.api.dao.provisioning.ProvisioningConfDAO;
import io.milerix.metadata.api.metaAPI.MetaAPI;
import io.milerix.metadata.api.metaAPI.MetaDataTableName;
import io.milerix.metadata.impl.dto.provisioning.ProvisioningConfiguration;
import io.milerix.metadata.repo.impl.mongo.impl.collections.MongoObject;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.provisioning.ProvisioningConfigurationMapper;

import java.util.List;

import org.json.simple.JSONObject;

@MetaAPI(collectionName = MetaDataTableName.PROVISIONING_CONFIGURATION)
public class ProvisioningConfDAOImpl extends MongoObject implements ProvisioningConfDAO<ProvisioningConfiguration> {

    public ProvisioningConfDAOImpl(MetaDataService metaDataService) {
        super(metaDataService);
    }

    @Override
    public MongoMetaDBMapper<ProvisioningConfiguration> getMapper() {
        return new ProvisioningConfigurationMapper();
    }

    // The id is not used; the first document of the collection is returned.
    @Override
    public ProvisioningConfiguration getOne(String id) {
        // The empty query places no condition on the documents, so whichever document comes first
        // in the result is parsed; a null or empty result makes the method return null instead of
        // calling the mapper.
        BasicDBObject query = new BasicDBObject();
        List<DBObject> dbObjectList=find(query);
        if(dbObjectList==null || dbObjectList.isEmpty()){
            return null;
        }
        return getMapper().parse(dbObjectList.get(0));
    }

    public List<ProvisioningConfiguration> get(JSONObject queryObject) {
        List<ProvisioningConfiguration> provisioningConfigurations = Lists.newArrayList();
        // A new mapper is obtained for each document, and the results keep the order that find
        // returned.
        find(getQueryObject(queryObject)).forEach(dbObject -> provisioningConfigurations.add(getMapper().parse(dbObject)));
        return provisioningConfigurations;
    }

    @Override
    public String save(ProvisioningConfiguration dto) {
        return insert(getMapper().map(dto));
    }

    @Override
    public void remove(ProvisioningConfiguration dto) {
        // The whole mapped DTO is passed as the query instead of an _id filter, so the removal
        // criteria are every field that the mapper writes.
        remove(getMapper().map(dto));
    }
}
