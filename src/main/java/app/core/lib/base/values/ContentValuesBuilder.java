/*
 * Fluent builder around a single ContentValues. create makes an empty one, and each put method
 * stores one entry and returns the same builder so calls can be chained. getValues then hands back
 * the instance that was filled.
 */
package app.core.lib.base.values;

import android.content.ContentValues;

public class ContentValuesBuilder {

    private ContentValues values;

    private ContentValuesBuilder() {
        values = new ContentValues();
    }

    public static ContentValuesBuilder create() {
        return new ContentValuesBuilder();
    }

    /**
     * Returns the live instance, not a copy, so puts made after this call still change what the
     * caller holds.
     */
    public ContentValues getValues() {
        return values;
    }

    /**
     * Putting a key that is already present replaces its earlier value.
     */
    public ContentValuesBuilder putBoolean(String key, Boolean value) {
        values.put(key, value);
        return this;
    }

    public ContentValuesBuilder putByte(String key, Byte value) {
        values.put(key, value);
        return this;
    }

    public ContentValuesBuilder putDouble(String key, Double value) {
        values.put(key, value);
        return this;
    }

    public ContentValuesBuilder putFloat(String key, Float value) {
        values.put(key, value);
        return this;
    }

    public ContentValuesBuilder putInteger(String key, Integer value) {
        values.put(key, value);
        return this;
    }

    public ContentValuesBuilder putLong(String key, Long value) {
        values.put(key, value);
        return this;
    }

    public ContentValuesBuilder putShort(String key, Short value) {
        values.put(key, value);
        return this;
    }

    public ContentValuesBuilder putString(String key, String value) {
        values.put(key, value);
        return this;
    }

    public ContentValuesBuilder putBytes(String key, byte[] value) {
        values.put(key, value);
        return this;
    }

    /**
     * Copies every entry of contentValues; where a key is already present, the incoming value
     * wins.
     */
    public ContentValuesBuilder putAll(ContentValues contentValues) {
        values.putAll(contentValues);
        return this;
    }

    /**
     * Stores an explicit null for key, which is not the same as leaving the key out.
     */
    public ContentValuesBuilder putNull(String key) {
        values.putNull(key);
        return this;
    }

}
