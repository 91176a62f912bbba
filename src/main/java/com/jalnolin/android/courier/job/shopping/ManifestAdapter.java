/*
 * Builds one list row per JalnolinManifest and tells the shopping list whether every manifest that
 * counts has been picked up. Each row gets a newly inflated layout holding an ItemGroupsView.
 * Compressed manifests also get a heading with a title and an optional checkbox, and that checkbox
 * writes straight back to the manifest's pickedUp flag. allChecked reads those flags, or each line
 * item's status for full-style manifests.
 */
package com.jalnolin.android.courier.job.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.model.shopping.LineItem;
import com.jalnolin.android.courier.model.shopping.JalnolinManifest;

import java.util.List;

public class ManifestAdapter extends ArrayAdapter<JalnolinManifest> {

    /**
     * These fields hold the child views of the row built most recently. They are overwritten by
     * every call to the private getView and read right after it.
     */
    private View mOrderHeading;
    private CheckBox mOrderCheckbox;
    private TextView mOrderTitle;
    private boolean mShowCheckBox;

    private LinearLayout mOrderList;

    public ManifestAdapter(Context context, List<JalnolinManifest> objects, boolean showCheckBox) {
        super(context, R.layout.order_layout, objects);
        mShowCheckBox = showCheckBox;
    }

    /**
     * Returning false for every position makes rows neither clickable nor selectable in the list.
     * Only the checkboxes inside them respond.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        mShowCheckBox = showCheckBox;
    }

    /**
     * Inflates a fresh row on each call, so convertView is never reused. It shows or hides the
     * checkbox by the current flag and starts the row empty, with its heading hidden.
     */
    private LinearLayout getView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.order_layout, null);
        mOrderHeading = view.findViewById(R.id.order_heading);
        mOrderList = (LinearLayout) view.findViewById(R.id.order_list);
        mOrderTitle = (TextView) view.findViewById(R.id.order_title);
        mOrderCheckbox = (CheckBox) view.findViewById(R.id.order_checkbox);

        if (mShowCheckBox) {
            mOrderCheckbox.setVisibility(View.VISIBLE);
        }
        else {
            mOrderCheckbox.setVisibility(View.GONE);
        }

        mOrderList.removeAllViews();
        mOrderHeading.setVisibility(View.GONE);

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout view = getView();

        JalnolinManifest manifest = getItem(position);
        // Cancelled manifests are passed on so their items can be drawn in a cancelled state.
        View itemGroupsView = ItemGroupsView.newInstance(getContext(), manifest.groups, manifest.getShoppingListStyle(), mShowCheckBox, manifest.isCancelled());

        if (manifest.getShoppingListStyle() == ShoppingListView.ShoppingListStyle.COMPRESSED) {
            mOrderHeading.setVisibility(View.VISIBLE);
            mOrderList.addView(itemGroupsView);
            mOrderTitle.setText(manifest.title);
            mOrderCheckbox.setChecked(manifest.pickedUp);

            // The listener is attached after setChecked, and the row is new, so the first
            // setChecked cannot fire it. Later taps by the user update manifest.pickedUp.
            mOrderCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    manifest.pickedUp = isChecked;
                }
            });
        }
        else {
            // Non-compressed manifests put their item groups directly in the row, and the heading
            // stays hidden.
            view.addView(itemGroupsView);
        }
        return view;
    }

    /**
     * Cancelled manifests are skipped. A full-style manifest fails if any line item still has
     * NO_STATUS, and any other style fails if pickedUp is false. An empty adapter returns true.
     * Example: one cancelled manifest that is not picked up, plus one compressed manifest that is
     * picked up, gives true.
     */
    public boolean allChecked() {
        for (int i = 0; i < getCount(); i++) {
            JalnolinManifest manifest = getItem(i);
            if (manifest.isCancelled()) {
                continue;
            }
            if (manifest.getShoppingListStyle() == ShoppingListView.ShoppingListStyle.FULL) {
                List<LineItem> lineItems = manifest.getAllItems();
                for (LineItem lineItem : lineItems) {
                    if (lineItem.pickedupStatus == LineItem.PickupStatus.NO_STATUS) {
                        return false;
                    }
                }
            }
            else if (!manifest.pickedUp) {
                return false;
            }
        }
        return true;
    }
}
