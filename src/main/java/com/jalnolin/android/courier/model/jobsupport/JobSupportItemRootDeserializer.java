/*
 * Deserializes the top-level item, which is always read as a Sheet regardless of its item_type. It
 * then fills in default field values in the same way as for nested items.
 */
package com.jalnolin.android.courier.model.jobsupport;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Deserializer for the top-level {@link JobSupportItem} item.
 */

public class JobSupportItemRootDeserializer implements JsonDeserializer<JobSupportItem> {

    @Override
    public JobSupportItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Builds a new non-root Gson on each call instead of using the context. Children are then
        // dispatched by item_type through JobSupportItemDeserializer, rather than coming back to
        // this root adapter.
        final JobSupportItem jobSupportItem = JobSupportItemDeserializationUtil.
                createNonRootGson().
                fromJson(json, Sheet.class);
        jobSupportItem.itemType = JobSupportItem.ItemType.SHEET; // top level is always a sheet
        JobSupportItemDeserializationUtil.deserializeJobSupportItem(jobSupportItem);
        return jobSupportItem;
    }

}
