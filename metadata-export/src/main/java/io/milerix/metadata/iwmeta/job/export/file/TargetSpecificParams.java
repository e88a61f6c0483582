/*
 * Holds a file export's text-format strings: field, collection-item and line separators, map key
 * terminator, escape character and null marker; each stays null when its key is absent.
 */
package io.milerix.metadata.iwmeta.job.export.file;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

//"target_specific_params" : {"field_delimeter" : ",","null_values" : "NULL","line_seperator" : "\n"}
@Data
public class TargetSpecificParams {

    @JsonProperty("field_delimeter")
    String fieldSeparator;

    @JsonProperty("escape_character")
    String escapeCharacter;

    @JsonProperty("collection_item_seperator")
    String collectionItemSeparator;

    @JsonProperty("map_key_terminator")
    String mapKeyTerminator;

    @JsonProperty("null_values")
    String nullValue;

    @JsonProperty("line_seperator")
    String lineSeparator;

}
