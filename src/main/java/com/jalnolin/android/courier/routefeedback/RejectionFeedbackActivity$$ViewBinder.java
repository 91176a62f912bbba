/*
 * Binds the activity's feedback layout and submit button by id, failing when either id is missing.
 * Submit taps go through a debouncing listener to onSubmitClick, and unbind clears both fields.
 */
package com.jalnolin.android.courier.routefeedback;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnolin.android.courier.R;

public class RejectionFeedbackActivity$$ViewBinder<T extends RejectionFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_radio_layout, "field 'mFeedbackLayout'");
    target.mFeedbackLayout = finder.castView(view, R.id.feedback_radio_layout, "field 'mFeedbackLayout'");
    // The description names both the field and the click method, because this one view serves
    // both.
    view = finder.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'onSubmitClick'");
    target.mSubmitButton = finder.castView(view, R.id.submit_button, "field 'mSubmitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSubmitClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mFeedbackLayout = null;
    target.mSubmitButton = null;
  }
}
