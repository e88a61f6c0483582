/*
 * Runs one round trip through the metadata store from the command line: loads properties from the
 * file path in args[0], starts the factory with them, then saves a job and a pipeline table that
 * share a freshly generated pipeline id, reads both back, updates the job's status, finds jobs by
 * that id and removes what it found. Each step prints one line, so the output shows what the store
 * returned at every stage.
 */
package io.milerix.example;

import io.milerix.metadata.api.dao.jobs.JobDAO;
import io.milerix.metadata.api.dao.tables.TableDAO;
import io.milerix.metadata.impl.dto.job.JobEntity;
import io.milerix.metadata.impl.dto.tables.PipelineTableEntity;
import io.milerix.metadata.impl.dto.tables.configuration.TableEntityConfiguration;
import io.milerix.metadata.repo.impl.MetadataAccessFactory;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.bson.types.ObjectId;
import org.json.simple.JSONObject;

/**
 * A caller of the library: starts MetadataAccessFactory from the properties file named by args[0]
 * and saves, reads, updates, lists and removes a job and a pipeline table.
 */
public class MetadataExample {

    public static void main(String[] args) throws Exception {
        Properties props = new Properties();
        // With no argument, args[0] throws ArrayIndexOutOfBoundsException; try-with-resources
        // closes the reader even if load fails.
        try (Reader reader = new FileReader(args[0])) {
            props.load(reader);
        }
        // The static getters below are only reached after the factory has been given the
        // properties.
        MetadataAccessFactory.getInstance(props);
        JobDAO<JobEntity> jobs = MetadataAccessFactory.getJob();
        TableDAO<PipelineTableEntity> tables = MetadataAccessFactory.getTable();
        // A new ObjectId as 24 hex characters, so each run works on its own pipeline id; the job's
        // entity id and the table's pipeline id both use it.
        String pipelineId = new ObjectId().toHexString();

        JobEntity job = new JobEntity();
        job.setEntityId(pipelineId);
        job.setEntityType("pipeline");
        job.setJobType("pipeline_build");
        job.setStatus("pending");
        job.setCreatedAt(new Date());
        String jobId = jobs.save(job);
        System.out.println("saved job " + jobId);

        TableEntityConfiguration configuration = new TableEntityConfiguration();
        configuration.setTargetSchemaName("sales");
        configuration.setTargetTableName("orders");
        PipelineTableEntity table = new PipelineTableEntity();
        table.setPipelineId(pipelineId);
        table.setTable("orders");
        table.setConfiguration(configuration);
        table.setColumns(new ArrayList<>());
        String tableId = tables.saveTable(table);
        System.out.println("saved table " + tableId);

        // Reads back by the ids that save and saveTable returned above.
        job = jobs.getOne(jobId);
        System.out.println("read job " + job.getId() + " status " + job.getStatus());
        table = tables.getOne(tableId);
        System.out.println("read table " + table.getId() + " " + table.getTable() + " of pipeline " + table.getPipelineId());

        job.setStatus("completed");
        jobs.update(job);
        System.out.println("updated job status to " + jobs.getOne(jobId).getStatus());

        // Filter on entityId only, which matches the job saved above.
        JSONObject byEntity = new JSONObject();
        byEntity.put("entityId", pipelineId);
        List<JobEntity> entityJobs = jobs.get(byEntity);
        System.out.println("jobs of entity " + pipelineId + ": " + entityJobs.size());

        // Removes every job the filter found, not just the saved one, then counts again with the
        // same filter.
        entityJobs.forEach(jobs::remove);
        tables.remove(table);
        System.out.println("removed: jobs left " + jobs.get(byEntity).size() + ", table left " + tables.getTables(pipelineId).size());
    }
}
