/*
 * Wires a FeedBackRadioComment's three view fields to views found by id in the given source.
 * Clicks on the radio button are routed to the component's onClick through a debouncing listener.
 * unbind sets the fields back to null so the views are not held after teardown.
 */
package com.jalnolin.android.courier.routefeedback;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnolin.android.courier.R;

public class FeedBackRadioComment$$ViewBinder<T extends FeedBackRadioComment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the inflated
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.radio_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.radio_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.rejection_radio_button, "field 'mRadioButton' and method 'onClick'");
    target.mRadioButton = finder.castView(view, R.id.rejection_radio_button, "field 'mRadioButton'");
    // The same found view gets both the field assignment and the click listener, and debouncing
    // keeps a quick double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.button_comment_text, "field 'mButtonCommentText'");
    target.mButtonCommentText = finder.castView(view, R.id.button_comment_text, "field 'mButtonCommentText'");
  }

  @Override public void unbind(T target) {
    target.mLayout = null;
    target.mRadioButton = null;
    target.mButtonCommentText = null;
  }
}
