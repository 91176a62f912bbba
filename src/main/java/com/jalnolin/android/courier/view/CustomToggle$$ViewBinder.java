/*
 * Looks up the five child views of a CustomToggle by resource id in the given source and stores
 * them in the toggle's package-visible fields. Unbind clears those same fields again.
 */
package com.jalnolin.android.courier.view;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

public class CustomToggle$$ViewBinder<T extends CustomToggle> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error findRequiredView raises when no view
    // with this id is found in the source.
    view = finder.findRequiredView(source, R.id.switchToggle, "field 'mSwitchToggle'");
    target.mSwitchToggle = view;
    view = finder.findRequiredView(source, R.id.circle, "field 'mCircle'");
    target.mCircle = view;
    view = finder.findRequiredView(source, R.id.blitz_circle, "field 'mBlitzCircle'");
    target.mBlitzCircle = view;
    view = finder.findRequiredView(source, R.id.trackon, "field 'mTrackOn'");
    target.mTrackOn = view;
    view = finder.findRequiredView(source, R.id.trackoff, "field 'mTrackOff'");
    target.mTrackOff = view;
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the bound views be released once the toggle is unbound.
    target.mSwitchToggle = null;
    target.mCircle = null;
    target.mBlitzCircle = null;
    target.mTrackOn = null;
    target.mTrackOff = null;
  }
}
