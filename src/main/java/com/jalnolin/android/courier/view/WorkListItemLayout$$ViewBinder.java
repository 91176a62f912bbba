/*
 * Fills WorkListItemLayout's two view fields from the inflated row: bind finds place_name and
 * row_icon under source and casts each to its field's type, and unbind sets both back to null.
 */
package com.jalnolin.android.courier.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

public class WorkListItemLayout$$ViewBinder<T extends WorkListItemLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.place_name, "field 'mPlaceName'");
    target.mPlaceName = finder.castView(view, R.id.place_name, "field 'mPlaceName'");
    view = finder.findRequiredView(source, R.id.row_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.row_icon, "field 'mIcon'");
  }

  @Override public void unbind(T target) {
    target.mPlaceName = null;
    target.mIcon = null;
  }
}
