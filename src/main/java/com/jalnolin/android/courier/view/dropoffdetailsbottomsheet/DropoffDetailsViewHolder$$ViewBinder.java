/*
 * Wires DropoffDetailsViewHolder to the activity's views. bind finds each id under source, stores
 * five of the views in fields and attaches click listeners that call the holder's handler methods.
 * The sheet and the bottom button get both a field and a listener; the call, SMS and order-details
 * views get only a listener; the overlay gets only a field.
 */
package com.jalnolin.android.courier.view.dropoffdetailsbottomsheet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnolin.android.courier.R;

public class DropoffDetailsViewHolder$$ViewBinder<T extends DropoffDetailsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.person_name, "field 'mPersonName'");
    target.mPersonName = finder.castView(view, R.id.person_name, "field 'mPersonName'");
    view = finder.findRequiredView(source, R.id.caret, "field 'mCaret'");
    target.mCaret = finder.castView(view, R.id.caret, "field 'mCaret'");
    // The description names both the field and the method, so if bottom_sheet is missing, the
    // error reports both uses.
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'mBottomSheet' and method 'onBottomSheetClick'");
    target.mBottomSheet = finder.castView(view, R.id.bottom_sheet, "field 'mBottomSheet'");
    // The listener captures the final target, so clicks reach the holder passed to this bind call;
    // the debouncing base class filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBottomSheetClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_button, "field 'mBottomButton' and method 'onBottomButtonClick'");
    target.mBottomButton = finder.castView(view, R.id.bottom_button, "field 'mBottomButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBottomButtonClick();
      }
    });
    // The overlay is kept as a plain View, so no cast is needed.
    target.mDropoffDetailsOverlay = finder.findRequiredView(source, R.id.dropoff_details_overlay, "field 'mDropoffDetailsOverlay'");
    view = finder.findRequiredView(source, R.id.btn_call, "method 'onCallClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCallClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sms, "method 'onSmsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSmsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.order_details, "method 'onOrderDetailsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOrderDetailsClicked();
      }
    });
  }

  /**
   * Only the five fields are cleared; the click listeners set in bind stay attached to their views
   * and still reference the target.
   */
  @Override public void unbind(T target) {
    target.mPersonName = null;
    target.mCaret = null;
    target.mBottomSheet = null;
    target.mBottomButton = null;
    target.mDropoffDetailsOverlay = null;
  }
}
