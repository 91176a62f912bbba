/*
 * Holds the list mapped from the "features" key; hasFeatures is false when that list is null or
 * empty.
 */
package com.jalnolin.android.courier.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Features {

    @SerializedName("features")
    private List<Feature> features;

    public List<Feature> getFeatures() {
        return features;
    }

    public boolean hasFeatures() {
        return features != null && !features.isEmpty();
    }
}
