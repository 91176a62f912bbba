package com.jalnolin.android.courier.job.shopping;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.model.shopping.JalnolinManifest;

import java.util.ArrayList;
import java.util.List;

/**
 * This class generates a view that looks like a receipt. This view contains
 * a list of items in an order for a job, with a header and a footer.
 * It takes the passed in @class(JalnolinManifest) objects and shows them
 * through a @class(ManifestAdapter).
 */
public class ShoppingListView extends ListView {
    private ManifestAdapter mManifestAdapter;
    private  boolean mShowCheckBox;
    private TextView mNoPaymentBanner;

    /**
     * The manifests shown by the list.
     */
    private List<JalnolinManifest> mManifests = new ArrayList<>();
    private View mHeaderView = null;


    /**
     * Set our list of items
     * @param data jalnolinManifest to be used to set data on list
     * @param style option to decide between compresses and full view.
     * @param showCheckBoxes whether the items show a check box
     */
    public void setManifests(List<JalnolinManifest> data,
                             ShoppingListStyle style,
                             boolean showCheckBoxes
    ) {
        // The same list is handed to the adapter on the first call; later calls refill it in place
        // and then notify the adapter.
        mManifests.clear();
        mManifests.addAll(data);

        // Set the header
        if (mHeaderView != null) {
            updateHeader(mHeaderView, style);
        } else {
            // Header and footer are added only on the first call, and later calls restyle the
            // existing header, so they never stack. Both are added before setAdapter, which older
            // Android versions require, and neither is selectable.
            mHeaderView = getHeader(style);
            addHeaderView(mHeaderView, null, false);
            View footerView = getFooter();
            addFooterView(footerView, null, false);
        }

        // Set the list of items
        if (mManifestAdapter == null) {
            mManifestAdapter = new ManifestAdapter(
                    getContext(),
                    mManifests,
                    showCheckBoxes
            );
            setAdapter(mManifestAdapter);
        } else {
            mManifestAdapter.notifyDataSetChanged();
            mManifestAdapter.setShowCheckBox(showCheckBoxes);
        }

        mShowCheckBox = showCheckBoxes;
    }

    private View getFooter() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView = inflater.inflate(R.layout.shopping_list_footer, null);
        return footerView;

    }

    private void updateHeader(View v, ShoppingListStyle style) {
        ImageView iv = (ImageView) v.findViewById(R.id.order_image);
        TextView tv = (TextView) v.findViewById(R.id.order_text);
        mNoPaymentBanner = (TextView) v.findViewById(R.id.no_payment);
        // Any style other than FULL gets the pickup graphic and text.
        if (style == ShoppingListStyle.FULL) {
            iv.setImageResource(R.drawable.graphic_order);
            tv.setText(getResources().getText(R.string.order_order));
        } else {
            iv.setImageResource(R.drawable.graphic_radiant_package);
            tv.setText(getResources().getText(R.string.order_pickup));
        }
    }

    /**
     * Construct a new shopping list view, from a given context and set
     * of attributes
     */
    public ShoppingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * mNoPaymentBanner is assigned only in updateHeader, so this needs a prior setManifests call.
     */
    public void setPaymentBannerVisibility(int visibility) {
        mNoPaymentBanner.setVisibility(visibility);
    }

    /**
     * Construct the generic image view for this Listview.
     * @param style This enum determines what graphic image is loaded
     */
    public View getHeader(ShoppingListStyle style) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout headerView = (RelativeLayout) inflater.inflate(R.layout.order_image_layout, null);
        updateHeader(headerView, style);
        return headerView;
    }

    public boolean allItemsChecked() {
        // Hidden check boxes count as all checked. Before the first setManifests call
        // mShowCheckBox is false, so the still-null adapter is never reached.
        return !mShowCheckBox || mManifestAdapter.allChecked();
    }

    public enum ShoppingListStyle {
        FULL,
        COMPRESSED
    }
}
