/*
 * Encodes a value as JSON with the injected Gson and stores the result in a string query map under
 * a given key.
 */
package com.jalnolin.android.courier.retrofit;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.jalnolin.android.courier.ApplicationScope;

import java.util.HashMap;

import javax.inject.Inject;

@ApplicationScope
public final class RetrofitHelper {
    private Gson mGson;

    @Inject
    public RetrofitHelper(Gson gson) {
        mGson = gson;
    }

    /**
     * The passed map is changed in place and returned so calls can be chained. An existing key is
     * replaced, and a null value is stored as Gson's JSON for null.
     */
    public HashMap<String, String> addJsonField(@NonNull HashMap<String, String> query, @NonNull String key,
                                                @Nullable Object value) {
        String valueJson = mGson.toJson(value);
        query.put(key, valueJson);
        return query;
    }
}
