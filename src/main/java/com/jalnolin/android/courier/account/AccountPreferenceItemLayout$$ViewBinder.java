/*
 * Binds an AccountPreferenceItemLayout's label and status text views by id, failing when either is
 * absent or of the wrong type. unbind nulls both fields again.
 */
package com.jalnolin.android.courier.account;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

public class AccountPreferenceItemLayout$$ViewBinder<T extends com.jalnolin.android.courier.account.AccountPreferenceItemLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void unbind(final T target) {
    target.mLabel = null;
    target.mStatus = null;
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The source is the row root passed in by initialize, so both ids are looked up inside that
    // row.
    view = finder.findRequiredView(source, R.id.label, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.label, "field 'mLabel'");
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
  }
}
