/*
 * Converts a provisioning configuration to a flat MongoDB document of four string fields and back.
 * map and parse use the same four keys, so a round trip keeps db_url, db_token, region and
 * interactive_cluster_id. Null input never yields null: map returns an empty document and parse
 * returns a configuration with no fields set.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.provisioning;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.provisioning.ProvisioningConfiguration;
import io.milerix.metadata.repo.impl.mongo.mapper.api.MongoMetaDBMapper;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

public class ProvisioningConfigurationMapper extends BaseMapper implements MongoMetaDBMapper<ProvisioningConfiguration> {

    @Override
    public DBObject map(ProvisioningConfiguration provisioningConf) {
        BasicDBObject basicDBObject = new BasicDBObject();
        // With a null configuration the document is returned with no keys, so parsing it back
        // gives an unset configuration.
        if(provisioningConf != null) {
            basicDBObject.put("db_url", provisioningConf.getDbUrl());
            basicDBObject.put("db_token", provisioningConf.getDbToken());
            basicDBObject.put("region", provisioningConf.getRegion());
            basicDBObject.put("interactive_cluster_id", provisioningConf.getInteractiveClusterId());
        }
        return basicDBObject;
    }

    @Override
    public ProvisioningConfiguration parse(DBObject dbObject) {
        ProvisioningConfiguration provisioningConf = new ProvisioningConfiguration();
        if(dbObject != null){
            // The cast requires the passed object to be a BasicDBObject; any other DBObject
            // implementation throws ClassCastException here.
            BasicDBObject basicDBObject = (BasicDBObject) dbObject;
            provisioningConf.setDbUrl(getObjectValue(basicDBObject, "db_url", String.class));
            provisioningConf.setDbToken(getObjectValue(basicDBObject, "db_token", String.class));
            provisioningConf.setRegion(getObjectValue(basicDBObject, "region", String.class));
            provisioningConf.setInteractiveClusterId(getObjectValue(basicDBObject, "interactive_cluster_id", String.class));
        }
        return provisioningConf;
    }
}
