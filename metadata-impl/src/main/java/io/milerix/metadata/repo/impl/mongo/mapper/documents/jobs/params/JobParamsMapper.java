/*
 * Converts job params between DTOs and Mongo documents. getParamsMapper picks the subclass for a
 * job type, and that subclass's two abstract methods turn a Params object into a DBObject and
 * back. The protected helpers hand cluster templates and key-value lists to a new
 * ClusterTemplateMapper or KVPairMapper on each call, so the subclasses share that nested mapping
 * and no state is kept between calls.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents.jobs.params;

import com.mongodb.DBObject;

import io.milerix.metadata.impl.dto.job.ClusterTemplate;
import io.milerix.metadata.impl.dto.job.entity_configs.KVPair;
import io.milerix.metadata.impl.dto.job.params.BuildJobType;
import io.milerix.metadata.impl.dto.job.params.Params;
import io.milerix.metadata.repo.impl.mongo.mapper.documents.BaseMapper;

import java.util.List;

/**
 * Base for the per-job-type params mappers; getParamsMapper picks the subclass.
 */
public abstract class JobParamsMapper extends BaseMapper {
    /**
     * The shown subclasses return null for null params and cast to their own params type, so a
     * Params of another type throws ClassCastException.
     */
    public abstract DBObject getParamsDBObjectFrom(Params params);
    /**
     * The shown subclasses return null for a null document.
     */
    public abstract Params getParamsFrom(DBObject dbObject);

    /**
     * Both pipeline job types share one mapper. A type without a case throws
     * IllegalArgumentException, and a null type makes the switch throw NullPointerException.
     */
    public static JobParamsMapper getParamsMapper(BuildJobType jobType) {
        switch (jobType) {
            case PIPELINE_BUILD:
            case PIPELINE_METADATA:
                return new PipelineParamsMapper();
            case DELETE_ENTITY:
                return new DeleteEntityParamsMapper();
            case GENERATE_SAMPLE:
                return new SampleJobParamsMapper();
            default:
                throw new IllegalArgumentException("Unknown job type :" + jobType);
        }
    }

    protected DBObject getClusterTemplateDBObject(ClusterTemplate clusterTemplate) {
        ClusterTemplateMapper clusterTemplateMapper = new ClusterTemplateMapper();

        return clusterTemplateMapper.getClusterTemplateDBObjectFrom(clusterTemplate);
    }

    protected ClusterTemplate getClusterTemplate(DBObject dbObject) {
        ClusterTemplateMapper clusterTemplateMapper = new ClusterTemplateMapper();

        return clusterTemplateMapper.getClusterTemplateFrom(dbObject);
    }

    /**
     * The subclasses store this result as is, which is an empty list for a null input, never null.
     */
    protected List<DBObject> getKVPairDbObjectList(List<KVPair> kvPairList) {
        KVPairMapper kvPairMapper = new KVPairMapper();

        return kvPairMapper.getKVPairDBObjectListFrom(kvPairList);
    }

    /**
     * The subclasses set this result on the DTO directly; a null input list yields an empty list.
     */
    protected List<KVPair> getKVPairList(List<DBObject> dbObjectList) {
        KVPairMapper kvPairMapper = new KVPairMapper();

        return kvPairMapper.getKVPairListFrom(dbObjectList);
    }
}
