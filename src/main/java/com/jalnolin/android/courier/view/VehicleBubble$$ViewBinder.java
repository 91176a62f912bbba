/*
 * Connects VehicleBubble's image field to its inflated layout: bind looks up image_vehicle under
 * source and casts it into mImageVehicle, and unbind clears that reference again.
 */
package com.jalnolin.android.courier.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

public class VehicleBubble$$ViewBinder<T extends VehicleBubble> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_vehicle, "field 'mImageVehicle'");
    target.mImageVehicle = finder.castView(view, R.id.image_vehicle, "field 'mImageVehicle'");
  }

  @Override public void unbind(T target) {
    target.mImageVehicle = null;
  }
}
