/*
 * Stores Capabilities and MvrInformation as JSON strings in a private preferences file, using the
 * given Gson in both directions. Getters return null when nothing is stored. Setters save with
 * apply(), so later reads in the process see the new value at once while the disk write finishes
 * in the background.
 */
package com.jalnolin.android.courier;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalnolin.android.courier.model.capabilities.Capabilities;
import com.jalnolin.android.courier.model.capabilities.MvrInformation;

public class MockSharedPreference {

    private static final String MOCK_SHARED_PREFERENCES_NAME = "mock_preference";

    private static final String CAPABILITIES = "capabilities";

    private static final String MVR_INFORMATION = "mvr_information";

    private final SharedPreferences mSharedPreferences;

    private final Gson mGson;

    /**
     * Opens the file through the application context, so the result does not depend on which
     * context was passed in.
     */
    public MockSharedPreference(final Context context, final Gson gson) {
        mSharedPreferences = context.getApplicationContext()
                .getSharedPreferences(MOCK_SHARED_PREFERENCES_NAME,
                        Context.MODE_PRIVATE);
        mGson = gson;

    }

    public Capabilities getCapabilities() {
        final String jsonCapabilities = mSharedPreferences.getString(CAPABILITIES, null);
        // A missing key returns null without calling Gson. Saving null stores the JSON text null,
        // which Gson also reads back as null, so callers see the two cases alike.
        if (jsonCapabilities == null) {
            return null;
        }
        return mGson.fromJson(jsonCapabilities, Capabilities.class);
    }

    public void setCapabilities(final Capabilities capabilities) {
        mSharedPreferences.edit().putString(CAPABILITIES, mGson.toJson(capabilities)).apply();
    }

    public MvrInformation getMvrInformation() {
        final String jsonMvrInformation = mSharedPreferences.getString(MVR_INFORMATION, null);
        if (jsonMvrInformation == null) {
            return null;
        }
        return mGson.fromJson(jsonMvrInformation, MvrInformation.class);
    }

    public void setMvrInformation(final MvrInformation mvrInformation) {
        mSharedPreferences.edit().putString(MVR_INFORMATION, mGson.toJson(mvrInformation)).apply();
    }
}
