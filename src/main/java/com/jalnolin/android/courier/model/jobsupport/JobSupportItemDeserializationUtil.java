/*
 * Builds and configures the Gson instances that turn JSON into job support item trees. Two setups
 * exist. The root one sends JobSupportItem to the root deserializer, which always yields a Sheet.
 * The non-root one sends it to the type-dispatching deserializer used for children. Both share the
 * list and condition-set adapters. deserializeJobSupportItem is the shared last step that fills in
 * defaults after Gson has populated an item.
 */
package com.jalnolin.android.courier.model.jobsupport;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Utility class offering helper methods for initializing deserializers for {@link JobSupportItem}'s.
 */

public final class JobSupportItemDeserializationUtil {

    private JobSupportItemDeserializationUtil() {
        // not instantiable
    }

    /**
     * creates gson for deserializing JobSupportItem
     */
    static Gson createNonRootGson() {
        // The root deserializer uses this Gson to read the top-level sheet. Here the child list
        // adapter resolves each element through JobSupportItemDeserializer, so nested items get
        // their own type instead of being forced into a Sheet.
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(JobSupportItem.class, new JobSupportItemDeserializer());
        registerFieldTypeAdapters(gsonBuilder);
        return gsonBuilder.create();
    }

    /**
     * @return gson for deserializing top-level JobSupportItem
     */
    static Gson createGson() {
        // With this Gson, a JobSupportItem at top level is always read as a Sheet by the root
        // deserializer.
        final GsonBuilder gsonBuilder = new GsonBuilder();
        registerTypeAdapters(gsonBuilder);
        return gsonBuilder.create();
    }

    /**
     * Public so that callers can add job support handling to their own GsonBuilder. It returns the
     * same builder for chaining.
     */
    public static GsonBuilder registerTypeAdapters(GsonBuilder builder) {
        builder.registerTypeAdapter(JobSupportItem.class, new JobSupportItemRootDeserializer());
        return registerFieldTypeAdapters(builder);
    }

    private static GsonBuilder registerFieldTypeAdapters(GsonBuilder builder) {
        final TypeToken<List<JobSupportItem>> childrenListToken = new TypeToken<List<JobSupportItem>>() {
        };

        final TypeToken<Set<JobSupportItem.Condition>> conditionsSetToken = new TypeToken<Set<JobSupportItem.Condition>>() {
        };

        // These adapters are keyed by the exact generic types, so they apply to the children and
        // conditions fields declared with those types.
        builder.registerTypeAdapter(childrenListToken.getType(), new JobSupportItemListDeserializer());
        builder.registerTypeAdapter(conditionsSetToken.getType(), new ConditionSetDeserializer());
        return builder;
    }

    /**
     * Gson leaves a field null when its key is absent, so this step supplies the defaults. A
     * missing action becomes UNKNOWN, and missing children or conditions become empty collections.
     */
    static void deserializeJobSupportItem(JobSupportItem jobSupportItem) {
        if (jobSupportItem.action == null) {
            jobSupportItem.action = JobSupportItem.Action.UNKNOWN;
        }

        if (jobSupportItem.children == null) {
            jobSupportItem.children = new ArrayList<>();
        }

        if (jobSupportItem.conditions == null) {
            jobSupportItem.conditions = new HashSet<>();
        }
    }

}
