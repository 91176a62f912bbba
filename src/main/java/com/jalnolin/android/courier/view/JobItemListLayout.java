/*
 * Row view for one shopping line item. It inflates job_line_item into itself, binds its three text
 * views, and fills them from the LineItem once, in the constructor.
 */
package com.jalnolin.android.courier.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.model.shopping.LineItem;

public class JobItemListLayout extends LinearLayout {

  @Bind(R.id.job_line_item_amount) TextView mItemAmount;
  @Bind(R.id.job_line_multiply) TextView mItemMultiplier;
  @Bind(R.id.job_line_item_name) TextView mItemName;

  private final LineItem mLineItem;

  public JobItemListLayout(Context context, LineItem lineItem) {
    super(context);

    final LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Passing this with attachToRoot true makes the layout's views children of this LinearLayout,
    // so bind finds them here.
    final View view = inflater.inflate(R.layout.job_line_item, this, true);
    ButterKnife.bind(this, view);
    mLineItem = lineItem;

    // Without a quantity, hide the amount and the multiplier sign.
    if (mLineItem.quantity == null || mLineItem.quantity == 0) {
      mItemAmount.setVisibility(View.GONE);
      mItemMultiplier.setVisibility(View.GONE);
    } else {
      mItemAmount.setText(String.valueOf(mLineItem.quantity));
    }
    mItemName.setText(mLineItem.text);
  }
}
