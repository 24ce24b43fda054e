/*
 * Chains entries into one ContentValues created by create. Every put stores into that single
 * instance and returns this builder. getValues exposes the instance itself, so a builder and the
 * values it returned stay linked.
 */
package app.util2;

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
     * No copy is made: a later put through this builder also shows up in the ContentValues
     * returned here.
     */
    public ContentValues getValues() {
        return values;
    }

    /**
     * A repeated key overwrites the earlier entry.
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
     * Merges all entries of contentValues into the held values, overwriting keys that are already
     * present.
     */
    public ContentValuesBuilder putAll(ContentValues contentValues) {
        values.putAll(contentValues);
        return this;
    }

    /**
     * Records key with a null value instead of omitting it.
     */
    public ContentValuesBuilder putNull(String key) {
        values.putNull(key);
        return this;
    }

}
