/*
 * Binds the body text, the two buttons and the middle separator of a GenericEventGlance. It first
 * lets the GlanceDialogFragment binder fill the inherited body and triangle fields, and unbind
 * likewise clears the parent's fields before its own.
 */
package com.jalnolin.android.courier.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

public class GenericEventGlance$$ViewBinder<T extends GenericEventGlance> extends GlanceDialogFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass call fills mGlanceBody and mGlanceTriangle from the same source, so one bind
    // covers fields from both classes.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.glance_body_text, "field 'mBodyTextView'");
    target.mBodyTextView = finder.castView(view, R.id.glance_body_text, "field 'mBodyTextView'");
    view = finder.findRequiredView(source, R.id.glance_button_1, "field 'mOkButton'");
    target.mOkButton = finder.castView(view, R.id.glance_button_1, "field 'mOkButton'");
    view = finder.findRequiredView(source, R.id.glance_button_2, "field 'mUnusedbutton'");
    target.mUnusedbutton = finder.castView(view, R.id.glance_button_2, "field 'mUnusedbutton'");
    view = finder.findRequiredView(source, R.id.glance_button_middle_separator, "field 'mButtonsMiddleSeparator'");
    // The separator field is a plain View, so it is stored without a cast.
    target.mButtonsMiddleSeparator = view;
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mBodyTextView = null;
    target.mOkButton = null;
    target.mUnusedbutton = null;
    target.mButtonsMiddleSeparator = null;
  }
}
