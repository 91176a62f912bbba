/*
 * Binds the progress bar and the operator icon of the Operator view to their fields and nulls both
 * on unbind. Each is a required view, so a missing id or wrong type fails with the field's name.
 */
package com.jalnolin.android.courier.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

public class Operator$$ViewBinder<T extends Operator> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.icn_operator, "field 'mIconOperator'");
    target.mIconOperator = finder.castView(view, R.id.icn_operator, "field 'mIconOperator'");
  }

  @Override public void unbind(T target) {

    target.mProgressBar = null;
    target.mIconOperator = null;
  }
}
