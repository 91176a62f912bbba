/*
 * Reads a non-root job support item. It first reads the item_type value, then deserializes the
 * same JSON as the matching subclass, and finally fills in default field values. An absent
 * item_type, or one that matches no known name, falls back to an Actionable.
 */
package com.jalnolin.android.courier.model.jobsupport;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Deserializes {@link JobSupportItem}s based on specified {@link com.jalnolin.android.courier.model.jobsupport.JobSupportItem.ItemType}
 */
public class JobSupportItemDeserializer implements JsonDeserializer<JobSupportItem> {

    private static final String NAME_ITEM_TYPE = "item_type";

    @Override
    public JobSupportItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The element must be a JSON object; Gson's getAsJsonObject throws on any other element.
        final JsonObject object = json.getAsJsonObject();
        final JsonElement typeElement = object.get(NAME_ITEM_TYPE);

        // An absent key makes typeElement null. That, like an unknown string, deserializes to null
        // here and triggers the ACTIONABLE fallback below.
        JobSupportItem.ItemType itemType = context.deserialize(typeElement, JobSupportItem.ItemType.class);
        if (itemType == null) {
            itemType = JobSupportItem.ItemType.ACTIONABLE;
        }
        final JobSupportItem jobSupportItem;
        switch (itemType) {
            case ALERT:
                // These calls ask for the concrete subclass, not JobSupportItem, so this
                // deserializer is not invoked again for the same object.
                jobSupportItem = context.deserialize(json, Alert.class);
                break;

            case THROTTLE:
                jobSupportItem = context.deserialize(json, Throttle.class);
                break;

            case SHEET:
                jobSupportItem = context.deserialize(json, Sheet.class);
                break;

            case ACTIONABLE:
                jobSupportItem = context.deserialize(json, Actionable.class);
                // Only this branch sets the type explicitly. It can be reached by the fallback
                // when the JSON has no usable item_type, so the field would otherwise be null. The
                // other branches get itemType from the JSON itself.
                jobSupportItem.itemType = itemType;
                break;

            default:
                throw new IllegalStateException("Unknown itemType: " + itemType);
        }

        JobSupportItemDeserializationUtil.deserializeJobSupportItem(jobSupportItem);
        return jobSupportItem;
    }

}
