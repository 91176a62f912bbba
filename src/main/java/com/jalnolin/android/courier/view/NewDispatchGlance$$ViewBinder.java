/*
 * Binds the four views of the new-dispatch glance to their fields, after the parent binder has
 * bound its own, and clears all of them again on unbind. Each view is looked up by id as a
 * required view and then cast to the field's type. The quoted field name is passed with each
 * lookup so that a missing view or a wrong type can be reported by name.
 */
package com.jalnolin.android.courier.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

public class NewDispatchGlance$$ViewBinder<T extends NewDispatchGlance> extends GlanceDialogFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the base class's views are already set when this class's
    // views are bound.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.glance_body_text, "field 'mBodyTextView'");
    target.mBodyTextView = finder.castView(view, R.id.glance_body_text, "field 'mBodyTextView'");
    view = finder.findRequiredView(source, R.id.glance_cash_only_text, "field 'mCashOnlyView'");
    target.mCashOnlyView = finder.castView(view, R.id.glance_cash_only_text, "field 'mCashOnlyView'");
    view = finder.findRequiredView(source, R.id.glance_button_1, "field 'skipButton'");
    target.skipButton = finder.castView(view, R.id.glance_button_1, "field 'skipButton'");
    view = finder.findRequiredView(source, R.id.glance_button_2, "field 'viewDetailsButton'");
    target.viewDetailsButton = finder.castView(view, R.id.glance_button_2, "field 'viewDetailsButton'");
  }

  @Override public void unbind(T target) {
    // The parent clears its own fields first; this class then nulls its four views so the fragment
    // no longer holds them.
    super.unbind(target);

    target.mBodyTextView = null;
    target.mCashOnlyView = null;
    target.skipButton = null;
    target.viewDetailsButton = null;
  }
}
