/*
 * Keeps one shared Gson instance. The fromJson family turns a JsonParseException into null, while
 * the opt variants pass every exception to the caller.
 */
package com.valroto.one.support.common.utils

import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.InputStream
import java.lang.reflect.Type

/**
 * JSON through one plain Gson: fields go out under their own names unless @SerializedName says
 * otherwise. The fromJson family returns null for null input or unparsable JSON; optFromJson
 * does not catch, so a parse error throws.
 */
object JsonUtils {

    private val gson = Gson()

    @JvmStatic
    fun toJson(src: Any?): String {
        return gson.toJson(src)
    }

    fun optToJson(src: Any?): String {
        return toJson(src)
    }

    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        return try {
            // Malformed input such as "{" raises JsonParseException, which is returned as null.
            gson.fromJson(json, clazz)
        } catch (e: JsonParseException) {
            null
        }
    }

    fun <T> optFromJson(json: String?, clazz: Class<T>): T {
        return gson.fromJson(json, clazz)
    }

    fun optFromJson(json: String?, type: Type): Any? {
        return gson.fromJson(json, type)
    }

    /**
     * A stream event's data: a JSON string is parsed as it is, anything else (a parsed tree or
     * map) is written out and read back as clazz.
     */
    fun <T> parseData(data: Any?, clazz: Class<T>): T? {
        // Null data is written as the text null and read back as null.
        return fromJson(data as? String ?: gson.toJson(data), clazz)
    }

    /**
     * Reads UTF-8 JSON and closes the stream.
     */
    fun <T> fromStream(input: InputStream, clazz: Class<T>): T? {
        return try {
            // use closes the reader, and with it the stream, even when parsing throws.
            input.reader().use { gson.fromJson(it, clazz) }
        } catch (e: JsonParseException) {
            null
        }
    }
}
