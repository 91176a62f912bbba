/*
 * Shows items in rows inflated from list_item_checklist, where ArrayAdapter writes each item's
 * toString() into the view with the title id from com.appboy.ui.R. getView only casts the row that
 * ArrayAdapter returns, so the layout's root must be a CheckListItem or the cast throws
 * ClassCastException.
 */
package com.jalnolin.android.courier.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.view.CheckListItem;

import java.util.List;

public class ChecklistAdapter<T> extends ArrayAdapter<T> {
    public ChecklistAdapter(Context context) {
        super(context, R.layout.list_item_checklist, com.appboy.ui.R.id.title);
    }

    public ChecklistAdapter(Context context, List<T> items) {
        super(context, R.layout.list_item_checklist, com.appboy.ui.R.id.title, items);
    }

    @Override
    public CheckListItem getView(int position, View convertView, ViewGroup parent) {
        return (CheckListItem) super.getView(position, convertView, parent);
    }
}
