/*
 * List adapter that shows one row per item group: the group's category name followed by a
 * JobItemListLayout for each line item. Rows may be reused through convertView. getView removes
 * the item layouts added earlier before adding those of the current group. It then binds the
 * adapter itself to the row to reach the category TextView. The shared mCategoryName field is
 * valid only for the row being built.
 */
package com.jalnolin.android.courier.job;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.model.shopping.ItemGroup;
import com.jalnolin.android.courier.model.shopping.LineItem;
import com.jalnolin.android.courier.view.JobItemListLayout;

import java.util.List;

public class DispatchItemAdapter extends ArrayAdapter<ItemGroup> {

    /**
     * Rebound in every getView call, so it refers only to the row currently being filled.
     */
    @Bind(R.id.category_name)
    TextView mCategoryName;

    public DispatchItemAdapter(Context context, List<ItemGroup> itemGroups) {
        super(context, R.layout.simple_item_layout, itemGroups);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ItemGroup itemGroup = getItem(position);
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A row is inflated only when no recycled view is passed in; a recycled row still
            // holds an earlier group's items.
            view = vi.inflate(R.layout.simple_item_layout, parent, false);
        }
        LinearLayout linearView = ((LinearLayout) view);
        // The loop runs backwards so removing a child does not shift the indices still to be
        // checked. It removes only JobItemListLayout children, so the category view and other
        // children stay.
        for (int i = linearView.getChildCount() - 1; i >= 0; i--) {
            if (linearView.getChildAt(i) instanceof JobItemListLayout) {
                linearView.removeViewAt(i);
            }
        }
        for (LineItem item : itemGroup.items) {
            JobItemListLayout layout = new JobItemListLayout(getContext(), item);
            linearView.addView(layout);
        }
        // Binding after the items are added points mCategoryName at this row's TextView just
        // before it is set.
        ButterKnife.bind(this, view);
        mCategoryName.setText(itemGroup.name);
        return view;
    }
}
