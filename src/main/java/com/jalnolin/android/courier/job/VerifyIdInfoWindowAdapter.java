/*
 * Gives a map marker an info window built entirely from the verify-ID layout, whatever the
 * marker's title or snippet.
 */
package com.jalnolin.android.courier.job;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.jalnolin.android.courier.R;

/** Supplies the verify-ID layout as the whole info window of a map marker. */
public class VerifyIdInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private LayoutInflater mInflater;

    public VerifyIdInfoWindowAdapter(final LayoutInflater inflater) {
        super();
        mInflater = inflater;
    }

    @Override
    public View getInfoContents(final Marker marker) {
        // Never consulted while getInfoWindow returns a view, since the map falls back to it only
        // on null.
        return null;
    }

    @Override
    public View getInfoWindow(final Marker marker) {
        // Inflates a new view with no parent on each call, so the marker's own data is not shown.
        return mInflater.inflate(R.layout.verify_id_info_window, null);
    }

}
