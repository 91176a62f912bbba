/*
 * Gson deserializer that turns a response object into a WorkListResponse. It reads the "worklist"
 * array, and for each element looks up its "kind" string in kindMap. A known kind has its
 * "payload" object deserialized into the mapped class through the Gson context, and the result is
 * appended in array order. An unknown kind is logged and skipped.
 */
package com.jalnolin.android.courier.utils;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.model.Work;
import com.jalnolin.android.courier.model.WorkListResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class WorkListDeserializer implements JsonDeserializer<WorkListResponse> {

    private static final String TAG = WorkListDeserializer.class.getSimpleName();
    /**
     * Maps a kind string to the concrete Work class used for its payload; with only "Job"
     * registered, only Job entries produce list items.
     */
    private static Map<String, Class> kindMap = new TreeMap<>();

    static {
        kindMap.put("Job", Job.class);
    }

    @Override
    public WorkListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        WorkListResponse works = new WorkListResponse();
        works.worklist = new ArrayList<>();
        // A response without a "worklist" array fails here rather than yielding an empty list.
        JsonArray jsonArray = json.getAsJsonObject().get("worklist").getAsJsonArray();
        for(JsonElement jsonElement : jsonArray) {
            String kind = jsonElement.getAsJsonObject().get("kind").getAsString();
            // The raw Class is assigned to Class<Work> unchecked, so each registered class must be
            // a Work subtype for the add below to hold.
            Class<Work> clazz = kindMap.get(kind);
            if(clazz != null) {
                final JsonObject jsonObject = jsonElement.getAsJsonObject().get("payload").getAsJsonObject();
                Work work = context.deserialize(jsonObject, clazz);
                works.worklist.add(work);
            } else {
                // Skipped entries leave no gap, so the result can be shorter than the JSON array,
                // for example three entries with one unknown kind give two items.
                Log.w(TAG, String.format("Unknown object of kind %s", kind));
            }
        }
        return works;
    }
}
