package io.milerix.metadata.job.ecb.model;

/** Representation of job that crawls a source's schema.
 * */
public interface ECBSchemaJob extends ECBJob {
    String getSourceType();
    String getTransport();

    @Override
    default Boolean isSchemaCrawl() {return true;}
}
