/*
 * Maps a feedback type key to its list of categories; getDispatchCategories is the lookup that
 * does not return null for a missing key.
 */
package com.jalnolin.android.courier.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Model for holding dispatch feedback categories for different feedback types
 */
public class DispatchFeedbackCategories extends HashMap<String, List<DispatchFeedbackCategory>> {
    public static final String FEEDBACK_TYPE_PICKUP = "pickup";
    public static final String FEEDBACK_TYPE_DROPOFF = "dropoff";
    public static final String FEEDBACK_TYPE_DISPATCH = "dispatch";

    public List<DispatchFeedbackCategory> getDispatchCategories(String type) {
        if (!isEmpty() && containsKey(type)) {
            return get(type);
        }

        // A missing key gives a new empty list that is not stored in the map, so adding to it
        // changes nothing here.
        return new ArrayList<>();
    }
}
