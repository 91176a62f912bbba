/*
 * Binds the option-name text view of an option row to mOptionName and nulls it on unbind. The view
 * is required, so a missing id or a wrong type fails with the field's name.
 */
package com.jalnolin.android.courier.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

public class OptionRowLayout$$ViewBinder<T extends OptionRowLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.option_name, "field 'mOptionName'");
    target.mOptionName = finder.castView(view, R.id.option_name, "field 'mOptionName'");
  }

  @Override public void unbind(T target) {

    target.mOptionName = null;
  }
}
