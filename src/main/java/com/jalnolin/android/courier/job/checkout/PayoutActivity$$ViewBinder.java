/*
 * Looks up the payout activity's views, casts them into its fields and attaches debounced click
 * listeners that call the route-feedback and next-button handlers; unbind nulls all seven fields
 * but leaves the listeners in place.
 */
package com.jalnolin.android.courier.job.checkout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eftimoff.androipathview.PathView;
import com.jalnolin.android.courier.R;

public class PayoutActivity$$ViewBinder<T extends com.jalnolin.android.courier.job.checkout.PayoutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing, so every one of these ids must exist in the
    // bound layout.
    view = finder.findRequiredView(source, R.id.payout_complete_check, "field 'mPayCheck'");
    target.mPayCheck = finder.castView(view, R.id.payout_complete_check, "field 'mPayCheck'");
    view = finder.findRequiredView(source, R.id.payout_pay_text, "field 'mPayText'");
    target.mPayText = finder.castView(view, R.id.payout_pay_text, "field 'mPayText'");
    // One lookup serves both the field and the click handler, so the description string names both
    // for the error message.
    view = finder.findRequiredView(source, R.id.route_feedback, "field 'mRouteFeedback' and method 'onRouteFeedbackClick'");
    target.mRouteFeedback = finder.castView(view, R.id.route_feedback, "field 'mRouteFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRouteFeedbackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    // Unlike the route-feedback handler, onNextButton receives the tapped view.
    view = finder.findRequiredView(source, R.id.payout_next_button, "field 'mPayoutButton' and method 'onNextButton'");
    target.mPayoutButton = finder.castView(view, R.id.payout_next_button, "field 'mPayoutButton'");
    // Debouncing collapses quickly repeated taps into one call, so a rapid double tap calls
    // onNextButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_mark_circle, "field 'mCircle'");
    // No cast is needed because mCircle is declared as a plain View.
    target.mCircle = view;
    view = finder.findRequiredView(source, R.id.check_mark, "field 'mCheckMark'");
    target.mCheckMark = finder.castView(view, R.id.check_mark, "field 'mCheckMark'");
  }

  @Override
  public void unbind(T target) {
    target.mPayCheck = null;
    target.mPayText = null;
    target.mRouteFeedback = null;
    target.mProgressBar = null;
    target.mPayoutButton = null;
    target.mCircle = null;
    target.mCheckMark = null;
  }
}
