/*
 * Binds FeedBackRadioLayout's container field to the view with the feedback radio group id,
 * failing if that id is missing, and clears the field on unbind.
 */
package com.jalnolin.android.courier.routefeedback;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

public class FeedBackRadioLayout$$ViewBinder<T extends FeedBackRadioLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_radio_group, "field 'mFeedbackGroup'");
    target.mFeedbackGroup = finder.castView(view, R.id.feedback_radio_group, "field 'mFeedbackGroup'");
  }

  @Override public void unbind(T target) {
    target.mFeedbackGroup = null;
  }
}
