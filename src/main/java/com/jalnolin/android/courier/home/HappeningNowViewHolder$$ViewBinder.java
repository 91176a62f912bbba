/*
 * Wires a HappeningNowViewHolder to its layout. bind looks up four views by id and casts them into
 * the holder's fields. It also attaches debounced click listeners to the map view and the card
 * layout, which call the holder's onMapClick and onCardViewClick. unbind sets the four fields back
 * to null.
 */
package com.jalnolin.android.courier.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.maps.MapView;
import com.jalnolin.android.courier.R;

public class HappeningNowViewHolder$$ViewBinder<T extends com.jalnolin.android.courier.home.HappeningNowViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the field in
    // that error message.
    view = finder.findRequiredView(source, R.id.blitz_lightning, "field 'mBlitzLightning'");
    target.mBlitzLightning = finder.castView(view, R.id.blitz_lightning, "field 'mBlitzLightning'");
    view = finder.findRequiredView(source, R.id.blitz_amount, "field 'mBlitzAmount'");
    target.mBlitzAmount = finder.castView(view, R.id.blitz_amount, "field 'mBlitzAmount'");
    view = finder.findRequiredView(source, R.id.blitz_multiplier, "field 'mBlitzMultiplier'");
    target.mBlitzMultiplier = finder.castView(view, R.id.blitz_multiplier, "field 'mBlitzMultiplier'");
    view = finder.findRequiredView(source, R.id.happening_now_map_view, "field 'mMapView' and method 'onMapClick'");
    target.mMapView = finder.castView(view, R.id.happening_now_map_view, "field 'mMapView'");
    // The debouncing listener suppresses repeat clicks delivered in quick succession, so a fast
    // double tap triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMapClick();
      }
    });
    view = finder.findRequiredView(source, R.id.happening_card_layout, "method 'onCardViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCardViewClick();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mBlitzLightning = null;
    target.mBlitzAmount = null;
    target.mBlitzMultiplier = null;
    target.mMapView = null;
  }
}
