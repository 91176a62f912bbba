/*
 * Finds the title and address views of a DispatchTitleView by id and stores them, cast to
 * TextView, in its fields. Unbind sets both back to null.
 */
package com.jalnolin.android.courier.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

public class DispatchTitleView$$ViewBinder<T extends DispatchTitleView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitle'");
    // castView converts the found view to the field's TextView type and uses the description in
    // its error if the view is of another type.
    target.mTitle = finder.castView(view, R.id.title_name, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.title_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.title_address, "field 'mAddress'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mAddress = null;
  }
}
