/*
 * A RelativeLayout switch that inflates its own layout, binds its children, and shows on or off
 * through the horizontal position of mSwitchToggle plus a cross-fade between the on and off track
 * views. setState jumps straight to a state, while onClick slides the knob over TOGGLE_PLAY_TIME.
 * If a slide is still running when onClick is called, that slide is cancelled and the knob
 * reverses from where it is. mToggleOn records the last requested state for isToggleOn. The knob
 * travels half the switch_travel_length dimension.
 */
package com.jalnolin.android.courier.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

public class CustomToggle extends RelativeLayout {

  @Bind(R.id.circle) View mCircle;
  @Bind(R.id.blitz_circle) View mBlitzCircle;
  @Bind(R.id.trackon) View mTrackOn;
  @Bind(R.id.trackoff) View mTrackOff;
  @Bind(R.id.switchToggle) View mSwitchToggle;

  private boolean mToggleOn = false;
  /**
   * Created by onClick when no slide is running and null before the first click, which isRunning
   * checks before querying them.
   */
  private ObjectAnimator mOALeft, mOARight;
  /**
   * The two fades started by the latest crossFadeViews call, kept so onClick can cancel them part
   * way through.
   */
  private ViewPropertyAnimator mCrossFadingViewBegin, mCrossFadingViewEnd;

  private static final long TOGGLE_PLAY_TIME = 250;

  /**
   * Pixel size of switch_travel_length. The knob's on position is half of it by integer division,
   * so 80 px gives x = 40 and 81 px also gives 40.
   */
  private final int mDimen;

  public CustomToggle(Context context) {
    this(context, null);
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  public CustomToggle(Context context, AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // attachToRoot true adds the inflated children directly under this layout, so
    // ButterKnife.bind(this) on the next line can find them.
    inflater.inflate(R.layout.custom_switch_layout, this, true);
    ButterKnife.bind(this);

    // Both attributes name a drawable as a string, and getIdentifier resolves each name to a
    // drawable id in the app's own package.
    TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SettingsToggle);
    String BackgroundDrawableOff = ta.getString(R.styleable.SettingsToggle_backgroundDrawableOff);
    String BackgroundDrawableOn = ta.getString(R.styleable.SettingsToggle_backgroundDrawableOn);
    ta.recycle();

    if (BackgroundDrawableOff != null) {
      int resourceID = getResources().getIdentifier(BackgroundDrawableOff, "drawable", context.getPackageName());
      mTrackOff.setBackground(getResources().getDrawable(resourceID));
    }
    if (BackgroundDrawableOn != null) {
      int resourceID = getResources().getIdentifier(BackgroundDrawableOn, "drawable", context.getPackageName());
      mTrackOn.setBackground(getResources().getDrawable(resourceID));
    }

    mDimen = getResources().getDimensionPixelSize(R.dimen.switch_travel_length);
  }

  public void setState(boolean state) {
    // In a layout editor preview nothing is moved and mToggleOn keeps its old value.
    if (!isInEditMode()) {
      if (state) {
        mSwitchToggle.setX(mDimen / 2);
        // A 1 ms fade makes the change look immediate while still ending with the begin view set
        // INVISIBLE through the fade listener.
        crossFadeViews(mTrackOff, mTrackOn, 1);
      } else {
        mSwitchToggle.setX(0);
        crossFadeViews(mTrackOn, mTrackOff, 1);
      }
      mToggleOn = state;
    }
  }

  /**
   * Exactly one of the two circles is left visible, and GONE removes the other from layout.
   */
  public void setBlitz(boolean blitzState) {
    if (blitzState) {
      mBlitzCircle.setVisibility(VISIBLE);
      mCircle.setVisibility(GONE);
    } else {
      mBlitzCircle.setVisibility(GONE);
      mCircle.setVisibility(VISIBLE);
    }
  }

  public boolean isToggleOn() {
    return mToggleOn;
  }

  /**
   * Fades end in from fully transparent and fades begin out. begin is set INVISIBLE when its fade
   * ends.
   */
  private void crossFadeViews(final View begin, View end, long duration) {
    end.setAlpha(0);
    end.setVisibility(View.VISIBLE);
    // View.animate() reuses one animator per view, so setListener(null) clears a listener left
    // from an earlier call where this view was the begin view.
    mCrossFadingViewEnd = end.animate().alpha(1f).setDuration(duration).setListener(null);
    mCrossFadingViewBegin = begin.animate()
      .alpha(0f)
      .setDuration(duration)
      .setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          begin.setVisibility(View.INVISIBLE);
        }
      });
  }

  public void onClick(boolean state) {

    // A slide is in progress, so both the slide and the fades are cancelled and the animator for
    // the requested side runs instead.
    if (isRunning()) {
      if (!state) {
        mOARight.cancel();
        mCrossFadingViewEnd.cancel();
        mCrossFadingViewBegin.cancel();
        // setupStartValues reads the knob's current X as the start value, so the reversal starts
        // mid-way instead of jumping to the far end first.
        mOALeft.setupStartValues();
        mOALeft.start();
        crossFadeViews(mTrackOn, mTrackOff, TOGGLE_PLAY_TIME);
      } else {
        mOALeft.cancel();
        mCrossFadingViewEnd.cancel();
        mCrossFadingViewBegin.cancel();
        mOARight.setupStartValues();
        mOARight.start();
        crossFadeViews(mTrackOff, mTrackOn, TOGGLE_PLAY_TIME);
      }
      mToggleOn = state;
    } else {
      // Fresh animators are built on each idle click: left moves X from mDimen / 2 to 0, and right
      // moves it from 0 to mDimen / 2.
      mOALeft = ObjectAnimator.ofFloat(mSwitchToggle, "X", mDimen / 2, 0).setDuration(TOGGLE_PLAY_TIME);
      mOARight = ObjectAnimator.ofFloat(mSwitchToggle, "X", 0, mDimen / 2).setDuration(TOGGLE_PLAY_TIME);
      if (!state) {
        mOALeft.start();
        crossFadeViews(mTrackOn, mTrackOff, TOGGLE_PLAY_TIME);
      } else {
        mOARight.start();
        crossFadeViews(mTrackOff, mTrackOn, TOGGLE_PLAY_TIME);
      }
      mToggleOn = state;
    }
  }

  /**
   * False until onClick has created both animators; after that, true while either one is running.
   */
  public boolean isRunning() {
    return (mOARight != null)
      && (mOALeft != null)
      && (mOARight.isRunning() || mOALeft.isRunning());
  }
}
