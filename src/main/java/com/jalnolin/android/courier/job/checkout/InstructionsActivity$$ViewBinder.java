/*
 * Wires the instructions activity's layout views into its fields and routes bottom-button taps to
 * the activity; unbind clears the view fields again.
 */
package com.jalnolin.android.courier.job.checkout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnolin.android.courier.R;

public class InstructionsActivity$$ViewBinder<T extends com.jalnolin.android.courier.job.checkout.InstructionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and castView converts the view to
    // the field's declared type, a TextView here.
    view = finder.findRequiredView(source, R.id.instructions, "field 'mInstructions'");
    target.mInstructions = finder.castView(view, R.id.instructions, "field 'mInstructions'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.operator, "field 'mOperator'");
    target.mOperator = finder.castView(view, R.id.operator, "field 'mOperator'");
    // The button gets no field; the view is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.bottom_button, "method 'onBottomButtonClick'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a burst of taps
    // yields one onBottomButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomButtonClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mInstructions = null;
    target.mTitle = null;
    target.mOperator = null;
  }
}
