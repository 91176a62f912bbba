// Stand-in for places-compat's com.google.android.libraries.places.compat.GeoDataClient (the registry does not serve places-compat).
package com.google.android.libraries.places.compat;

import android.content.Context;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GeoDataClient {
    private final Context context;

    GeoDataClient(Context context) {
        this.context = context;
    }

    /** No places service here: every query answers with no predictions. */
    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(
            String query, LatLngBounds bounds, AutocompleteFilter filter) {
        return Tasks.forResult(new AutocompletePredictionBufferResponse());
    }
}
