/*
 * Binds the fields of TextFieldAdapter.Holder to views found by id in the source view, and sets
 * both back to null on unbind.
 */
package com.jalnolin.android.courier.components;

import android.support.v4.widget.Space;
import android.view.View;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.view.TextField;

public class TextFieldAdapter$Holder$$ViewBinder<T extends TextFieldAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required. findRequiredView fails with the quoted field description if an id
    // is missing, and castView casts the view to the field's type, TextField or Space.
    view = finder.findRequiredView(source, R.id.textfield, "field 'textField'");
    target.textField = finder.castView(view, R.id.textfield, "field 'textField'");
    view = finder.findRequiredView(source, R.id.separator, "field 'separator'");
    target.separator = finder.castView(view, R.id.separator, "field 'separator'");
  }

  @Override public void unbind(T target) {
    target.textField = null;
    target.separator = null;
  }
}
