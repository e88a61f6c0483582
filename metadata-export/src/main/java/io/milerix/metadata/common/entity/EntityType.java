/*
 * Five entity kinds; ExportJob upper-cases entityType strings and matches them against these
 * names.
 */
package io.milerix.metadata.common.entity;

public enum EntityType {

    SOURCE,
    PIPELINE,
    CUBE,
    DOMAIN,
    TABLEGROUP
}
