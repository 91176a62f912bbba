/*
 * Stacks one ItemGroupView per item group into a vertical layout, passing the same style, check
 * box flag and cancel flag to every group. The private constructor inflates item_groups_layout
 * into this view and then removes all its children. The result therefore holds only the group
 * views, in list order, and an empty list gives an empty layout.
 */
package com.jalnolin.android.courier.job.shopping;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.job.shopping.ShoppingListView.ShoppingListStyle;
import com.jalnolin.android.courier.model.shopping.ItemGroup;

import java.util.ArrayList;

public class ItemGroupsView extends LinearLayout {

    private ItemGroupsView(final Context context) {
        super(context);
        inflate(getContext(), R.layout.item_groups_layout, this);
        setOrientation(LinearLayout.VERTICAL);
        removeAllViews();
    }

    public static View newInstance(final Context context, final ArrayList<ItemGroup> itemGroups,
                                   final ShoppingListStyle shoppingListStyle, final boolean showCheckBox,
                                   final boolean isCanceled) {

        ItemGroupsView itemGroupsView = new ItemGroupsView(context);

        for(ItemGroup itemGroup : itemGroups) {
            itemGroupsView.addView(ItemGroupView.newInstance(context, itemGroup, shoppingListStyle, showCheckBox, isCanceled));
        }
        return itemGroupsView;
    }
}
