/*
 * Immutable holder pairing a drawable resource id, a label and a click listener for one glance
 * button. It is marked deprecated and only returns the three values given to its constructor.
 */
package com.jalnolin.android.courier.view;

import android.support.annotation.DrawableRes;
import android.view.View;

@Deprecated
public class GlanceButton {

  private final int mImageRes;
  private final String mButtonText;
  private final View.OnClickListener mOnClickListener;

  public GlanceButton(@DrawableRes int iconRes,
                      String buttonText,
                      View.OnClickListener onClickListener) {
    mImageRes = iconRes;
    mButtonText = buttonText;
    mOnClickListener = onClickListener;
  }

  public int getImageRes() {
    return mImageRes;
  }

  public String getButtonText() {
    return mButtonText;
  }

  public View.OnClickListener getButtonListener() {
    return mOnClickListener;
  }
}
