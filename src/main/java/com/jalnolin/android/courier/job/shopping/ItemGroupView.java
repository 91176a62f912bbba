/*
 * Builds the view for one group of shopping items. The static newInstance inflates
 * item_group_layout into a vertical layout and styles the heading and bottom rule by list style.
 * It then fills the items container with one ItemView per line item. The FULL style gets a
 * coloured heading, the complete text size and no bottom rule; any other style gets a transparent
 * heading, the compressed size and a visible rule. A group with an empty name hides both heading
 * and rule, whatever the style.
 */
package com.jalnolin.android.courier.job.shopping;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnolin.android.core.util.UIUtil;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.job.shopping.ShoppingListView.ShoppingListStyle;
import com.jalnolin.android.courier.model.shopping.ItemGroup;

public class ItemGroupView extends LinearLayout {
    private final TextView mHeading;
    private final LinearLayout mItemsLayout;
    private final View mItemGroupBottomHR;

    /**
     * Private, so newInstance is the only way to get an instance; the inflated layout is attached
     * under this view, so the children are found on it.
     */
    private ItemGroupView(Context context) {
        super(context);
        inflate(getContext(), R.layout.item_group_layout, this);
        setOrientation(LinearLayout.VERTICAL);
        mHeading = (TextView) findViewById(R.id.item_group_heading);
        mItemsLayout = (LinearLayout) findViewById(R.id.items);
        mItemGroupBottomHR = findViewById(R.id.item_group_hr);
        // Empties the items container so that only the rows added by newInstance appear in it.
        mItemsLayout.removeAllViews();
    }

    public static View newInstance(final Context context, final ItemGroup itemGroup,
                                   final ShoppingListStyle style, final boolean showCheckBox,
                                   final boolean isCanceled) {
        ItemGroupView itemGroupView = new ItemGroupView(context);
        // Set up heading
        if (style == ShoppingListStyle.FULL) {
            // Set background color.
            itemGroupView.mHeading.setBackgroundColor(context.getResources().getColor(R.color.item_group_heading_backgroud));
            itemGroupView.mHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.item_group_complete));
            itemGroupView.mItemGroupBottomHR.setVisibility(View.GONE);
        } else {
            itemGroupView.mHeading.setBackgroundColor(Color.TRANSPARENT);
            itemGroupView.mHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.item_group_compressed));
            itemGroupView.mItemGroupBottomHR.setVisibility(View.VISIBLE);
        }

        // Checked after the style branch, so an unnamed group also hides the rule that the
        // non-FULL branch has just made visible.
        if (TextUtils.isEmpty(itemGroup.name)) {
            itemGroupView.mHeading.setVisibility(View.GONE);
            itemGroupView.mItemGroupBottomHR.setVisibility(View.GONE);
        } else {
            itemGroupView.mHeading.setText(itemGroup.name.toUpperCase());
        }
        // The strike-through follows isCanceled even when the heading is hidden.
        UIUtil.setStrikeThru(itemGroupView.mHeading, isCanceled);
        // Set up items
        itemGroupView.mItemsLayout.removeAllViews();
        // Every row except the last shows its divider: for three items, indexes 0 and 1 get
        // VISIBLE and index 2 gets GONE. An empty item list adds no rows.
        for (int k = 0; k < itemGroup.items.size(); ++k) {
            int dividerVisibility = View.VISIBLE;
            if (k == itemGroup.items.size() - 1) {
                dividerVisibility = View.GONE;
            }
            ItemView itemView = ItemView.newInstance(context, itemGroup.items.get(k), style, showCheckBox, isCanceled);
            itemView.setDividerVisibility(dividerVisibility);
            itemGroupView.mItemsLayout.addView(itemView);
        }
        return itemGroupView;
    }
}
