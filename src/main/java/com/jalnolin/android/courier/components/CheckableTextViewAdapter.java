/*
 * Shows a list of items as rows inflated from list_item_checkable_text_view, split into visual
 * sections by separator positions. getView recycles rows through a Holder kept in the view tag and
 * sets each row's spacer visibility and background from its place in its section. It then hands
 * the row to the updateView hook, which does nothing in this class, so subclasses put the item
 * data into the row. Items and separators are only ever added, and each addition refreshes the
 * list.
 */
package com.jalnolin.android.courier.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import androidx.legacy.widget.Space;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.view.CheckableTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

public class CheckableTextViewAdapter<T> extends BaseAdapter {

    private final LayoutInflater mInflater;
    private ArrayList<T> mItems = new ArrayList<>();
    /**
     * Positions whose row starts a new section and shows a visible spacer above it; because this
     * is a set, adding a position twice has no effect, and stored positions are not shifted when
     * items are added.
     */
    private HashSet<Integer> mSeparators = new HashSet<>();

    /**
     * The inflater comes from the context's system service, so the context must be able to supply
     * one.
     */
    public CheckableTextViewAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public CheckableTextViewAdapter(Context context, Collection<T> collection) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addAll(collection);
    }

    public void addAll(Collection<T> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void addAll(T[] items) {
        Collections.addAll(mItems, items);
        notifyDataSetChanged();
    }

    /**
     * Marks the row at this position as the first of a new section; position 0 already starts a
     * section, so marking it only makes the spacer show.
     */
    public void addSeparator(int position) {
        mSeparators.add(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;

        // A null convertView means there is no row to recycle: inflate one and cache its subviews
        // in a Holder on the tag, so recycled rows skip the findViewById lookups.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.list_item_checkable_text_view, parent, false);

            holder = new Holder();

            holder.checkableTextView = (CheckableTextView) convertView.findViewById(R.id.checkable_textview);
            holder.separator = (Space) convertView.findViewById(R.id.separator);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Section styling runs before the hook, so a subclass may override the background or
        // spacer set here.
        updateTextFieldUi(holder, position);

        updateView(position, getItem(position), holder);

        return convertView;
    }

    protected void updateView(int position, T item, Holder holder) {
        // no-op
    }

    private void updateTextFieldUi(Holder holder, int position) {
        Space separator = holder.separator;

        if (mSeparators.contains(position)) {
            separator.setVisibility(View.VISIBLE);
            separator.setOnClickListener(null);
        } else {
            separator.setVisibility(View.GONE);
        }

        FrameLayout checkableTextView = holder.checkableTextView;

        boolean isTopOfSection = isTopOfSection(position);
        boolean isBottomOfSection = isBottomOfSection(position);

        // Example: five items with separators {2} give row 0 top, row 1 bottom (row 2 starts a
        // section), row 2 top, row 3 center and row 4 bottom; a row that is both top and bottom,
        // such as the only item in a list, gets the single full background.
        if (isTopOfSection && isBottomOfSection) {
            checkableTextView.setBackgroundResource(R.drawable.checkable_textview_background);
        } else if (isTopOfSection) {
            checkableTextView.setBackgroundResource(R.drawable.text_field_top_background);
        } else if (isBottomOfSection) {
            checkableTextView.setBackgroundResource(R.drawable.text_field_bottom_background);
        } else {
            checkableTextView.setBackgroundResource(R.drawable.text_field_center_background);
        }
    }

    private boolean isTopOfSection(int position) {
        return position == 0 || hasSeparator(position);
    }

    private boolean isBottomOfSection(int position) {
        // The last row always ends a section; any other row ends one when the next row is marked
        // as a separator.
        return position == getCount() - 1 || hasSeparator(position + 1);
    }

    private boolean hasSeparator(int position) {
        return mSeparators.contains(position);
    }

    public static class Holder {
        public CheckableTextView checkableTextView;
        public Space separator;
    }
}
