/*
 * Turns a JSON array of condition names into a set of Condition values for the conditions field of
 * a job support item. Entries that are not primitives, or that match no known name, are skipped,
 * so the result may be smaller than the array. A missing or non-array value gives an empty set.
 */
package com.jalnolin.android.courier.model.jobsupport;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

/**
 * deserializes set of conditions. unrecognized conditions are ignored, and not added to set
 */
public class ConditionSetDeserializer implements JsonDeserializer<Set<JobSupportItem.Condition>> {

    @Override
    public Set<JobSupportItem.Condition> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Set<JobSupportItem.Condition> set = new HashSet<>();

        // Any non-array input, such as a single string, yields an empty set rather than an error.
        if (json != null && json.isJsonArray()) {
            final JsonArray array = json.getAsJsonArray();
            for (JsonElement element : array) {
                // Nested objects, arrays and JSON nulls are skipped here and never reach the enum
                // adapter.
                if (element != null && element.isJsonPrimitive()) {
                    final JobSupportItem.Condition item = context.deserialize(element, JobSupportItem.Condition.class);
                    // Gson's enum adapter returns null for a name with no matching constant, so
                    // unknown conditions are skipped. Repeated names collapse into a single set
                    // entry.
                    if (item != null) {
                        set.add(item);
                    }
                }
            }
        }

        return set;
    }

}
