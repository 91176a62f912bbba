/*
 * List adapter that shows items as TextField rows grouped into sections. A section starts at
 * position 0 or at any position passed to addSeparator, and ends at the last row or just before
 * the next separator. Each row's background depends on whether it starts or ends a section.
 * getView recycles rows through a Holder stored in the tag, styles the row, then calls the
 * overridable updateView so subclasses can fill in the item's content.
 */
package com.jalnolin.android.courier.components;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.Space;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.view.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

/**
 * Adapter for a list of text fields, optionally split into sections by separators.
 */
public class TextFieldAdapter<T> extends BaseAdapter {

    /**
     * Per-row view cache, filled by ButterKnife's generated binder and stored as the row view's
     * tag.
     */
    public class Holder {
        @Bind(R.id.textfield) public TextField textField;
        @Bind(R.id.separator) public Space separator;
    }

    private ArrayList<T> mItems = new ArrayList<>();
    /**
     * Row positions that start a new section. It is a set, so adding the same position twice
     * changes nothing.
     */
    private HashSet<Integer> mSeparators = new HashSet<>();

    @NonNull private final LayoutInflater mInflater;

    public TextFieldAdapter(@NonNull Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public TextFieldAdapter(@NonNull Context context, Collection<T> items) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addAll(items);
    }

    /**
     * Both addAll overloads append at the end and refresh the list, so positions already held as
     * separators still point at the same rows.
     */
    public void addAll(@NonNull Collection<T> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void addAll(@NonNull T[] items) {
        Collections.addAll(mItems, items);
        notifyDataSetChanged();
    }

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
        // The id is just the position, so it does not follow an item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        Holder holder;
        // Only a freshly inflated row is bound. A recycled row already holds its Holder in its
        // tag, so binding runs once per row view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_textfield, parent, false);
            holder = new Holder();
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Section styling runs first, so a subclass's updateView comes later and can still change
        // the background or separator for an item.
        updateTextFieldUi(holder, position);
        updateView(position, getItem(position), holder);

        return convertView;
    }

    /*
        Overridable!
     */
    protected void updateView(int position, T item, @NonNull Holder holder) {
        // Do nothing.
    }

    private void updateTextFieldUi(Holder holder, int position) {
        Space separator = holder.separator;
        // Visibility is set in both branches because a recycled row keeps whatever state it had
        // for the last row it showed.
        if (mSeparators.contains(position)) {
            separator.setVisibility(View.VISIBLE);
            separator.setOnClickListener(null);
        } else {
            separator.setVisibility(View.GONE);
        }

        TextField textField = holder.textField;

        final boolean topOfSection = isTopOfSection(position);
        final boolean isBottomOfSection = isBottomOfSection(position);

        // Example with 5 rows and separators {2}: row 0 is top, row 1 is bottom because row 2 has
        // a separator, row 2 is top, row 3 is center and row 4 is bottom. With separators {2, 4},
        // row 4 is both top and bottom and gets the solo background.
        if (topOfSection && isBottomOfSection) {
            textField.setBackgroundResource(R.drawable.text_field_solo_background);
        } else if (topOfSection) {
            textField.setBackgroundResource(R.drawable.text_field_top_background);
        } else if (isBottomOfSection) {
            textField.setBackgroundResource(R.drawable.text_field_bottom_background);
        } else {
            textField.setBackgroundResource(R.drawable.text_field_center_background);
        }
    }

    private boolean isTopOfSection(int position) {
        return position == 0 || hasSeparator(position);
    }

    private boolean isBottomOfSection(int position) {
        // position + 1 is only looked up in the set, so it needs no range check, even for the last
        // row.
        return position == getCount() - 1 || hasSeparator(position + 1);
    }

    private boolean hasSeparator(int position) {
        return mSeparators.contains(position);
    }

}
