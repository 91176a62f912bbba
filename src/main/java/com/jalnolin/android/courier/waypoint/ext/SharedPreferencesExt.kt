/*
 * Stores values in SharedPreferences as JSON strings, either protobuf messages converted by
 * ProtobufHelper or any object converted through a supplied Gson. The readers fetch the string
 * under the key and convert it back. When conversion throws one of the caught exceptions, they log
 * a remote non-fatal, remove the key so the bad value is not read again, and return null.
 */
package com.jalnolin.android.courier.waypoint.ext

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.protobuf.Message
import com.google.protobuf.MessageOrBuilder
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.retrofit.ProtobufHelper
import java.io.IOException
import java.lang.reflect.Type
import rx.functions.Func1

fun SharedPreferences.saveProtobuf(key: String, message: MessageOrBuilder?) {
    // If conversion fails, json stays null, and putString with a null value removes the key
    // instead of keeping an older value.
    val json: String? = try {
        ProtobufHelper.messageToJson(message)
    } catch (e: IOException) {
        logRemoteNonFatal("Unable to save key %s".format(key), e)
        null
    }
    edit().putString(key, json).apply()
}

fun <T : Message> SharedPreferences.getProtobuf(key: String, clazz: Class<T>): T? {
    val json = getString(key, null)
    return try {
        ProtobufHelper.jsonToMessage(json, clazz) as T?
    } catch (e: IOException) {
        logRemoteNonFatal("Unable to get protobuf, key=%s".format(key), e)
        edit().remove(key).apply()
        null
    }
}

/**
 * Both getFromJson overloads use this helper, and it catches only ClassCastException and
 * JsonParseException, so any other exception reaches the caller.
 */
private fun <T> SharedPreferences.getFromJsonHelper(key: String, convertToGsonFunc: Func1<String, T>): T? {
    return try {
        convertToGsonFunc.call(getString(key, null))
    } catch (e: ClassCastException) {
        logRemoteNonFatal("Error obtaining/deserializing key %s".format(key), e)
        // Drop the stored value that could not be deserialized
        edit().remove(key).apply()
        null
    } catch (e: JsonParseException) {
        logRemoteNonFatal("Error obtaining/deserializing key %s".format(key), e)
        // Drop the stored value that could not be deserialized
        edit().remove(key).apply()
        null
    }
}

/**
 * A missing key gives a null string, which Gson turns into a null result.
 */
fun <T : kotlin.Any> SharedPreferences.getFromJson(key: String, clazz: Class<T>, gson: Gson): T? {
    return getFromJsonHelper(key, Func1 {
        gson.fromJson(it, clazz)
    })
}

fun <T : kotlin.Any> SharedPreferences.getFromJson(key: String, type: Type, gson: Gson): T? {
    return getFromJsonHelper(key, Func1 {
        gson.fromJson(it, type)
    })
}

fun SharedPreferences.saveAsJson(key: String, any: Any?, gson: Gson) {
    edit().putString(key, gson.toJson(any)).apply()
}
