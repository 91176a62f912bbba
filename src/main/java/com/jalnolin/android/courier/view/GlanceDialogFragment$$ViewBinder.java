/*
 * Finds the glance body layout and the glance triangle by id and stores them, cast to their field
 * types, in a GlanceDialogFragment or subclass. Unbind clears both fields.
 */
package com.jalnolin.android.courier.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

public class GlanceDialogFragment$$ViewBinder<T extends GlanceDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.glance_body, "field 'mGlanceBody'");
    target.mGlanceBody = finder.castView(view, R.id.glance_body, "field 'mGlanceBody'");
    view = finder.findRequiredView(source, R.id.glance_triangle, "field 'mGlanceTriangle'");
    // Cast to GlanceTriangle, so a layout whose view with this id is of another type fails here.
    target.mGlanceTriangle = finder.castView(view, R.id.glance_triangle, "field 'mGlanceTriangle'");
  }

  @Override
  public void unbind(T target) {
    target.mGlanceBody = null;
    target.mGlanceTriangle = null;
  }
}
