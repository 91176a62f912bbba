/*
 * Binds the place-name text view of a next-work-item row to mPlaceName and nulls it on unbind. The
 * lookup fails, naming the field, if the view is missing or has the wrong type.
 */
package com.jalnolin.android.courier.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

public class NextWorkItemLayout$$ViewBinder<T extends NextWorkItemLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.place_name, "field 'mPlaceName'");
    target.mPlaceName = finder.castView(view, R.id.place_name, "field 'mPlaceName'");
  }

  @Override public void unbind(T target) {

    target.mPlaceName = null;
  }
}
