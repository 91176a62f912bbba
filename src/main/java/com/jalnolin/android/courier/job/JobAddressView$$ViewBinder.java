/*
 * Looks up each of the seven views of a JobAddressView by resource id and stores it in the
 * matching field, then clears those fields again on unbind. Each lookup goes through
 * findRequiredView, so a missing id fails at bind time with the quoted field description in the
 * message. castView then converts the found view to the field's declared type.
 */
package com.jalnolin.android.courier.job;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

public class JobAddressView$$ViewBinder<T extends JobAddressView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_label, "field 'mAddressLabel'");
    target.mAddressLabel = finder.castView(view, R.id.address_label, "field 'mAddressLabel'");
    view = finder.findRequiredView(source, R.id.address_title, "field 'mAddressTitle'");
    target.mAddressTitle = finder.castView(view, R.id.address_title, "field 'mAddressTitle'");
    view = finder.findRequiredView(source, R.id.street_address, "field 'mStreetAddress'");
    target.mStreetAddress = finder.castView(view, R.id.street_address, "field 'mStreetAddress'");
    view = finder.findRequiredView(source, R.id.show_order_button, "field 'mShowOrderButton'");
    target.mShowOrderButton = finder.castView(view, R.id.show_order_button, "field 'mShowOrderButton'");
    view = finder.findRequiredView(source, R.id.job_notes, "field 'mJobNotes'");
    target.mJobNotes = finder.castView(view, R.id.job_notes, "field 'mJobNotes'");
    view = finder.findRequiredView(source, R.id.btn_navigation, "field 'mMapButton'");
    target.mMapButton = finder.castView(view, R.id.btn_navigation, "field 'mMapButton'");
    // mIcon is declared as a plain View, so the found view is stored directly with no castView
    // step.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = view;
  }

  @Override
  public void unbind(T target) {
    // unbind nulls all seven fields set in bind, so the view must not touch them again until it is
    // bound anew.
    target.mAddressLabel = null;
    target.mAddressTitle = null;
    target.mStreetAddress = null;
    target.mShowOrderButton = null;
    target.mJobNotes = null;
    target.mMapButton = null;
    target.mIcon = null;
  }
}
