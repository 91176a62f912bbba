/*
 * A LinearLayout that inflates dispatch_title_layout into itself and fills its two text views from
 * a job: the pickup display name as the title and the pickup address's short form below it.
 */
package com.jalnolin.android.courier.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.model.Job;

public class DispatchTitleView extends LinearLayout {

  @Bind(R.id.title_name) TextView mTitle;
  @Bind(R.id.title_address) TextView mAddress;

  public DispatchTitleView(Context context, Job job){
    super(context);
    inflate(context, R.layout.dispatch_title_layout, this);
    // Binding has to follow inflate, since the fields are looked up among the views just added.
    ButterKnife.bind(this);
    mTitle.setText(job.getPickupDisplayName());
    mAddress.setText(job.pickupAddress.shortAddress());
  }

}
