package com.jalnolin.android.courier.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.jalnolin.android.courier.retrofit.LoggingEventData;

import java.lang.reflect.Type;
import java.util.Locale;

public class LoggingEventDataSerializer implements JsonSerializer<LoggingEventData> {

    @Override
    public JsonElement serialize(final LoggingEventData src, final Type typeOfSrc, final JsonSerializationContext context) {

        // A separate Gson without this serializer, so toJsonTree does not call back into
        // serialize. Each Double becomes a three-decimal string with a dot separator, e.g.
        // 1.23456 becomes "1.235".
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Double.class, (JsonSerializer<Double>) (doubleValue, typeOfDouble, jsonContext) ->
                        new JsonPrimitive(String.format(Locale.ROOT, "%.3f", doubleValue))).create();
        JsonElement loggingEventObject = gson.toJsonTree(src);

        // The key is built from the event type, e.g. type "login" gives "login_uuid"; an existing
        // property of that name is replaced.
        String name = src.getEventType() + "_uuid";
        loggingEventObject.getAsJsonObject()
                .addProperty(name, src.getEventUUID());

        return loggingEventObject;
    }
}
