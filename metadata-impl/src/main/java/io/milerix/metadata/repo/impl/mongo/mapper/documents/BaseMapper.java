/*
 * Shared helpers for the document mappers: typed field reads from a BasicDBObject with a default,
 * and writes that skip null values. Reads go through getObjectValue. It turns stored ObjectIds
 * into hex strings and converts other values to the requested wrapper type through their string
 * form. The class keeps no instance state, so subclasses can be created per call.
 */
package io.milerix.metadata.repo.impl.mongo.mapper.documents;

import com.mongodb.BasicDBObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.bson.types.ObjectId;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseMapper {

    private static final Logger LOGGER = LoggerFactory.getLogger(BaseMapper.class);

    private <T> T getValue(String input, Class clazz) {
        if (clazz.isAssignableFrom(String.class)) {
            return (T) input;
        }
        if (clazz.isAssignableFrom(Integer.class)) {
            return (T) Integer.valueOf(input);
        }
        if (clazz.isAssignableFrom(Boolean.class)) {
            return (T) Boolean.valueOf(input);
        }
        if (clazz.isAssignableFrom(Double.class)) {
            return (T) Double.valueOf(input);
        }
        if (clazz.isAssignableFrom(Long.class)) {
            return (T) Long.valueOf(input);
        }
        throw new IllegalArgumentException("Bad type.");
    }

    /**
     * Passes a null default, so an absent or null field reads as null.
     */
    protected <T> T getObjectValue(BasicDBObject dbObject, String key, Class<T> clazz) {
        return this.getObjectValue(dbObject, key, null, clazz);
    }

    /**
     * A null dbObject gives null even when a default is passed, while a missing key or a stored
     * null gives defaultReturnValue. An ObjectId comes back as its 24-character hex string, which
     * is how _id and reference fields become String ids.
     */
    @SuppressWarnings("unchecked")
    protected <T> T getObjectValue(BasicDBObject dbObject, String key, T defaultReturnValue, Class<T> clazz) {
        if (dbObject == null) {
            return null;
        }

        T returnValue = defaultReturnValue;

        if (dbObject.containsField(key)) {
            Object orDefault = dbObject.getOrDefault(key, defaultReturnValue);

            if (orDefault != null) {
                if (!(orDefault instanceof ObjectId)) {
                    returnValue = getValue(key, orDefault, clazz);
                } else {
                    returnValue = (T) ((ObjectId) orDefault).toHexString();
                }
            }
        }
        return returnValue;
    }

    @SuppressWarnings("unchecked")
    private <T> T getValue(String key, Object input, Class clazz) {
        if (Boolean.class.getName().equals(clazz.getName())) {
            return (T) Boolean.valueOf(String.valueOf(input));
        }
        if (Integer.class.getName().equals(clazz.getName())) {
            return (T) Integer.valueOf(String.valueOf(input));
        }
        if (Long.class.getName().equals(clazz.getName())) {
            return (T) Long.valueOf(String.valueOf(input));
        }
        if (Double.class.getName().equals(clazz.getName())) {
            return (T) Double.valueOf(String.valueOf(input));
        }

        //if the value is a Date but a String is expected, log a warning and convert it to a UTC string
        if (input instanceof Date  && String.class.getName().equals(clazz.getName())) {
            // Formatting in UTC keeps the resulting string independent of the JVM default time
            // zone.
            SimpleDateFormat utcDateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            utcDateFormatter.setTimeZone(TimeZone.getTimeZone("UTC")); //Setting timezone to UTC

            String utcDateString = utcDateFormatter.format((Date)input);

            LOGGER.warn("Input value for the key : {} is of type Date but expected value is of type String. Converting Date {} to utc string timestamp {}",
                    key,
                    input,
                    utcDateString);
            return (T) utcDateString;
        }

        return (T) input;
    }

    /**
     * A null value leaves the key out entirely, and getObjectValue then reads back its default for
     * that key.
     */
    protected  void putIfNotNull(BasicDBObject dbObject, String key, Object value)
    {
        if (value != null) {
            dbObject.put(key, value);
        }
    }
}
