package com.jalnolin.android.courier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of a dispatch's order items, shown beside its map.
 */
public class MapListView extends ListView {

    public MapListView(Context context) {
        super(context);
    }

    public MapListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
