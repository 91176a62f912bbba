// Stand-in for places-compat's com.google.android.libraries.places.compat.GeoDataClient (the registry does not serve places-compat).
package com.google.android.libraries.places.compat;

import android.content.Context;

public class GeoDataClient {
    private final Context context;

    GeoDataClient(Context context) {
        this.context = context;
    }
}
