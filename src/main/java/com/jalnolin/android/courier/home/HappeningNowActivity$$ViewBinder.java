/*
 * Binds the blitz lightning icon, amount text and multiplier icon of the happening-now screen to
 * the activity's fields by resource id, and nulls them on unbind. Every lookup is required, so the
 * layout must contain all three ids. castView casts each found view to the type of the field it is
 * assigned to.
 */
package com.jalnolin.android.courier.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class HappeningNowActivity$$ViewBinder<T extends com.jalnolin.android.courier.home.HappeningNowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.blitz_lightning, "field 'mBlitzLightning'");
    target.mBlitzLightning = finder.castView(view, R.id.blitz_lightning, "field 'mBlitzLightning'");
    view = finder.findRequiredView(source, R.id.blitz_amount, "field 'mBlitzAmount'");
    target.mBlitzAmount = finder.castView(view, R.id.blitz_amount, "field 'mBlitzAmount'");
    view = finder.findRequiredView(source, R.id.blitz_multiplier, "field 'mBlitzMultiplier'");
    target.mBlitzMultiplier = finder.castView(view, R.id.blitz_multiplier, "field 'mBlitzMultiplier'");
  }

  @Override public void unbind(T target) {
    target.mBlitzLightning = null;
    target.mBlitzAmount = null;
    target.mBlitzMultiplier = null;
  }
}
