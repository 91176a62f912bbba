/*
 * Wraps one server-configured experiment, identified by an id. The constructor copies the
 * experiment's data blob and name from the shared ExperimentManager and registers itself as a
 * listener. onExperimentChanged then refreshes those two copies. The segment is not copied but
 * asked of the manager on every call. Typed getters read keys from the cached blob and fall back
 * to a default or null when the blob is null, the key is missing or the element has the wrong
 * kind.
 */
package com.jalnolin.android.experiment;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * A convenience base class for experiments configured through the server.
 */
public class BaseServerExperiment implements ExperimentManager.ExperimentChangedListener {

    /**
     * Never null; the constructor rejects null before storing it, and it keys every call to the
     * manager.
     */
    private String mExperimentId;

    // Convenience references to relevant data coming from the experiment
    private JsonObject mExperimentData;
    private String mExperimentName;

    // Reference to the ExperimentManager so we can get the correct segment data
    private ExperimentManager mExperimentManager;

    /**
     * The null checks come first, so a failed construction neither looks up the manager nor
     * registers a listener. Registration comes last, after data and name are filled.
     */
    public BaseServerExperiment(String experimentId, Application application) {
        if (experimentId == null) {
            throw new IllegalArgumentException("experimentId cannot be null");
        }
        if (application == null) {
            throw new IllegalArgumentException("application cannot be null");
        }

        mExperimentId = experimentId;
        mExperimentManager = ExperimentManager.getInstance(application);
        // Initialize with the most relevant experiment data and name
        mExperimentData = mExperimentManager.getExperimentData(mExperimentId);
        mExperimentName = mExperimentManager.getExperimentName(mExperimentId);
        mExperimentManager.addExperimentChangedListener(mExperimentId, this);
    }

    /**
     * Refreshes only the blob and name; the segment needs no refresh since getExperimentSegment
     * always asks the manager directly.
     */
    @Override
    public void onExperimentChanged() {
        // Refresh blob data now that the experiment configuration has changed.
        mExperimentData = mExperimentManager.getExperimentData(mExperimentId);
        mExperimentName = mExperimentManager.getExperimentName(mExperimentId);
    }

    public String getExperimentSegment() {
        return mExperimentManager.getSegmentForExperiment(mExperimentId);
    }

    /**
     * A null or empty segment counts as inactive; any other text counts as active.
     */
    public boolean isExperimentActive() {
        return !TextUtils.isEmpty(getExperimentSegment());
    }

    /**
     * Returns true when the segment is null or empty, "A" or "AA"; any other Variant name returns
     * false. A non-empty segment that names no Variant constant makes valueOf throw
     * IllegalArgumentException.
     */
    public boolean isInControlGroup() {
        // not in control group only if the segment is active and is not a control variant (A or AA)
        String segment = getExperimentSegment();
        if (!TextUtils.isEmpty(segment)) {
            ExperimentManager.Variant variant = ExperimentManager.Variant.valueOf(segment);
            if (variant != ExperimentManager.Variant.AA && variant != ExperimentManager.Variant.A) {
                return false;
            }
        }
        return true;
    }

    public String getExperimentId() {
        return mExperimentId;
    }

    public String getExperimentName() {
        return mExperimentName;
    }

    /**
     * Reads from the cached blob, so before any data exists (null blob) it returns defaultValue.
     */
    public int getInt(String key, int defaultValue) {
        return getInt(mExperimentData, key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(mExperimentData, key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return getString(mExperimentData, key, defaultValue);
    }

    /**
     * Returns null, not an empty object, when the key is absent or holds a non-object.
     */
    public JsonObject getJsonObject(String key) {
        return getJsonObject(mExperimentData, key);
    }

    @Nullable
    public JsonArray getJsonArray(String key) {
        return getJsonArray(mExperimentData, key);
    }

    /**
     * Helpers to get the data from the JsonObjects
     */
    public int getInt(JsonObject json, String key, int defaultValue) {
        if (json != null && json.has(key)) {
            JsonElement element = json.get(key);
            if (element instanceof JsonPrimitive) {
                return element.getAsInt();
            }
        }
        return defaultValue;
    }
    /**
     * Gson's string fallback means "true" gives true, while "yes" or the number 1 give false.
     */
    public boolean getBoolean(JsonObject json, String key, boolean defaultValue) {
        if (json != null && json.has(key)) {
            JsonElement element = json.get(key);
            if (element instanceof JsonPrimitive) {
                return element.getAsBoolean();
            }
        }
        return defaultValue;
    }
    /**
     * Non-string primitives come back as their text, so 5 becomes "5" and true becomes "true".
     */
    public String getString(JsonObject json, String key, String defaultValue) {
        if (json != null && json.has(key)) {
            JsonElement element = json.get(key);
            if (element instanceof JsonPrimitive) {
                return element.getAsString();
            }
        }
        return defaultValue;
    }
    public JsonObject getJsonObject(JsonObject json, String key) {
        if (json != null && json.has(key)) {
            JsonElement element = json.get(key);
            if (element instanceof JsonObject) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
    /**
     * An object or primitive under the key returns null rather than wrapping it in an array.
     */
    public JsonArray getJsonArray(JsonObject json, String key) {
        if (json != null && json.has(key)) {
            JsonElement element = json.get(key);
            if (element instanceof JsonArray) {
                return element.getAsJsonArray();
            }
        }
        return null;
    }
}
