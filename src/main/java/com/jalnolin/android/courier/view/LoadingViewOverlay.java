package com.jalnolin.android.courier.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jalnolin.android.courier.R;

/**
 * A non transparent, clickable loading overlay that hides the content beneath during loading.
 */
public class LoadingViewOverlay extends LoadingView {

  /**
   * Being clickable makes the overlay take touches, so the views beneath get no clicks while it is
   * visible.
   */
  public LoadingViewOverlay(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(getResources().getColor(R.color.pm_white_primary));
    setClickable(true);
  }

}
