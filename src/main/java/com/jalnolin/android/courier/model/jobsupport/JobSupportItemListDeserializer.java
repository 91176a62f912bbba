/*
 * Builds the children list of a job support item from a JSON array. Each object element is
 * deserialized as a JobSupportItem through the context, so it uses whichever JobSupportItem
 * adapter the active Gson has registered. Non-object entries are dropped, and non-array input
 * gives an empty list.
 */
package com.jalnolin.android.courier.model.jobsupport;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Deserializes a list of children
 */
public class JobSupportItemListDeserializer implements JsonDeserializer<List<JobSupportItem>> {

    @Override
    public List<JobSupportItem> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final List<JobSupportItem> list = new ArrayList<>();
        if (json != null && json.isJsonArray()) {
            final JsonArray array = json.getAsJsonArray();
            for (JsonElement element : array) {
                // Strings, numbers, nested arrays and JSON nulls in the array are skipped, so the
                // list may be shorter than the array.
                if (element != null && element.isJsonObject()) {
                    // With the non-root Gson, this call reaches JobSupportItemDeserializer, which
                    // picks the subclass from each child's item_type.
                    final JobSupportItem item = context.deserialize(element, JobSupportItem.class);
                    list.add(item);
                }
            }
        }

        return list;
    }

}
