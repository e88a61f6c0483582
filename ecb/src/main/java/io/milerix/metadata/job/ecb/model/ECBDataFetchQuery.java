/*
 * Immutable carrier for the SQL behind a data fetch: a max-watermark query, a delta query, a split
 * column with its type, and a boundary query.
 */
package io.milerix.metadata.job.ecb.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

@ToString
@AllArgsConstructor
@Getter
public class ECBDataFetchQuery {

    private final String  maxWatermarkSQL;
    /** Flag indicating whether max watermark is available and set. **/
    @JsonProperty("maxWatermarkSet")
    private       boolean isMaxWatermarkSet;
    private final String  deltaSQL;
    private final String  splitByColumn;
    private final Integer splityByColumnType;
    private final String  boundaryQuery;
}
