/*
 * Holds a table's in-memory cache settings, bound by Jackson to snake_case keys that match the key
 * constants. Every field starts with a value, so a record missing some keys still yields caching
 * off, empty key lists, zero expiry, no time-range column and "0" for both range bounds.
 */
package io.milerix.metadata.impl.dto.tables.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class CacheProperties {
	public static final String CACHE_ENABLED_KEY = "is_in_memory_cache_enabled";
	public static final String NATURALKEY_KEY = "natural_key";
	public static final String INDEX_KEY = "index_columns";
	public static final String EXPIRY_KEY = "expiry";
	public static final String TIMERANGE_KEY = "time_range_column";
	public static final String TIMERANGE_START_KEY = "time_range_starts_from";
	public static final String TIMERANGE_END_KEY = "time_range_ends_on";
	/**
	 * Names a job key that has no matching field in this class.
	 */
	public static final String JOB_CACHE_GENERATE = "generate_cache";
	
	@JsonProperty("is_in_memory_cache_enabled")
	private boolean cacheEnabled = false;
	@JsonProperty("natural_key")
	private List<String> naturalKeys = new ArrayList<>();
	@JsonProperty("index_columns")
	private List<String> indexKeys = new ArrayList<>();
	@JsonProperty("expiry")
	private Integer expiryKey = 0;
	@JsonProperty("time_range_column")
	private String timeRangeKey = null;
	@JsonProperty("time_range_starts_from")
	private String timeRangeStartFromKey = "0";
	@JsonProperty("time_range_ends_on")
	private String timeRangeEndsOnKey = "0";
	
	public boolean isCacheEnabled() {
		return cacheEnabled;
	}
	
	public void setCacheEnabled(boolean cacheEnabled) {
		this.cacheEnabled = cacheEnabled;
	}
	
	/**
	 * Returns the live list, so adding to it changes this object's natural keys directly.
	 */
	public List<String> getNaturalKeys() {
		return naturalKeys;
	}
	
	public void setNaturalKeys(List<String> naturalKeys) {
		this.naturalKeys = naturalKeys;
	}
	
	public List<String> getIndexKeys() {
		return indexKeys;
	}
	
	public void setIndexKeys(List<String> indexKeys) {
		this.indexKeys = indexKeys;
	}
	
	public Integer getExpiryKey() {
		return expiryKey;
	}
	
	public void setExpiryKey(Integer expiryKey) {
		this.expiryKey = expiryKey;
	}
	
	public String getTimeRangeKey() {
		return timeRangeKey;
	}

	public void setTimeRangeKey(String timeRangeKey) {
		this.timeRangeKey = timeRangeKey;
	}

	public String getTimeRangeStartFromKey() {
		return timeRangeStartFromKey;
	}
	
	public void setTimeRangeStartFromKey(String timeRangeStartFromKey) {
		this.timeRangeStartFromKey = timeRangeStartFromKey;
	}
	
	public String getTimeRangeEndsOnKey() {
		return timeRangeEndsOnKey;
	}
	
	public void setTimeRangeEndsOnKey(String timeRangeEndsOnKey) {
		this.timeRangeEndsOnKey = timeRangeEndsOnKey;
	}
}
