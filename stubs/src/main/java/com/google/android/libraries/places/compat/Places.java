// Stand-in for places-compat's com.google.android.libraries.places.compat.Places (the registry does not serve places-compat).
package com.google.android.libraries.places.compat;

import android.content.Context;

public final class Places {
    private Places() {
    }

    public static GeoDataClient getGeoDataClient(Context context) {
        return new GeoDataClient(context);
    }
}
