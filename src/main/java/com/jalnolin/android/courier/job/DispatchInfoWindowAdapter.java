/*
 * Builds marker info-window content from the marker's title and snippet, plus an optional top
 * label. setTopLabel fills that label ahead of time, and it is looked up by the marker's title.
 * Because labels are keyed by display name, two markers with the same title share one label, and
 * the last one set wins.
 */
package com.jalnolin.android.courier.job;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.jalnolin.android.courier.R;

import java.util.HashMap;

public class DispatchInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private LayoutInflater mInflater;
    /**
     * Public, static and not final; nothing in this class reads it.
     */
    public static String TOP_LABEL = "top_label";
    private HashMap<String, String> mHashMap = new HashMap<>();

    public DispatchInfoWindowAdapter(LayoutInflater inflater) {

        this.mInflater = inflater;
    }

    /**
     * Returning null makes the map keep its default window frame and call getInfoContents for the
     * inside.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Getting view from the layout file dispatch_info_window
        View v = mInflater.inflate(R.layout.dispatch_info_window, null);

        TextView tvTitle = (TextView) v.findViewById(R.id.marker_name);
        TextView tvStreet1 = (TextView) v.findViewById(R.id.marker_street1);
        TextView topLabelTextView = (TextView) v.findViewById(R.id.marker_topLabel);

        // Getting the title and snippet from the marker
        tvTitle.setText(marker.getTitle());
        tvStreet1.setText(marker.getSnippet());
        // A marker whose title has no stored label hides the label row with GONE, so it takes no
        // space.
        String topLabel = mHashMap.get(marker.getTitle());
        if (topLabel != null) {
            topLabelTextView.setText(topLabel);
            topLabelTextView.setVisibility(View.VISIBLE);
        } else {
            topLabelTextView.setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * A second call with the same location name overwrites the earlier label.
     */
    public void setTopLabel(String locationName, String topLabel) {
        mHashMap.put(locationName, topLabel);
    }
}
