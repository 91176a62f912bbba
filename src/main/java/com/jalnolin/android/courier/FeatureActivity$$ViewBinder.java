/*
 * ButterKnife binder for FeatureActivity. bind finds the toggle, header and description views by
 * id, casts each into its field and routes toggle clicks to onToggleClick. findRequiredView fails
 * if a view is missing. unbind clears the three fields.
 */
package com.jalnolin.android.courier;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FeatureActivity$$ViewBinder<T extends FeatureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customToggle, "field 'mCustomToggle' and method 'onToggleClick'");
    target.mCustomToggle = finder.castView(view, R.id.customToggle, "field 'mCustomToggle'");
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so one tap
    // reaches onToggleClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onToggleClick();
      }
    });
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.description, "field 'mDescription'");
    target.mDescription = finder.castView(view, R.id.description, "field 'mDescription'");
  }

  @Override public void unbind(T target) {
    target.mCustomToggle = null;
    target.mHeader = null;
    target.mDescription = null;
  }
}
