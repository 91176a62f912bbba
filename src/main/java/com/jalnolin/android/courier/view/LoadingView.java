/*
 * Keeps a white progress view visible while any caller still holds a show request. show increments
 * a counter and reveals the view on the step from 0 to 1, and hide decrements it and hides the
 * view at zero or below.
 */
package com.jalnolin.android.courier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnolin.android.courier.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A view that displays the loading progress bar. Callers can show or hide the view
 * independently.
 */
public class LoadingView extends RelativeLayout {
  
  private AtomicInteger mShowCount = new AtomicInteger(0);

  public LoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.progress_bar, this);
    setBackgroundColor(getResources().getColor(android.R.color.white));
  }

  public boolean isHidden() {
    return getVisibility() != View.VISIBLE;
  }

  public void show() {
    if (mShowCount.getAndIncrement() == 0) {
      setVisibility(View.VISIBLE);
    }
  }
  public void hide() {
    if (mShowCount.decrementAndGet() <= 0) {
      setVisibility(View.GONE);
    }
    // Extra hide calls clamp the count back to 0; for example, show, hide, hide, show leaves the
    // view visible with a count of 1.
    if (mShowCount.get() < 0) {
      mShowCount.set(0);
    }
  }
  public void show(boolean show) {
    if (show) {
      show();
    } else {
      hide();
    }
  }
}
