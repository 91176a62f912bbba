/*
 * A frameless, transparent dialog fragment anchored to the bottom of the screen that draws a body
 * background and a coloured triangle. Callers set its body drawable, triangle colour, bottom
 * offset and theme through chainable methods before showing it. onSaveInstanceState stores the
 * three int settings, and onCreate restores them. onCreateDialog builds the window with mTheme and
 * ignores back presses, then onViewCreated binds the views, applies the drawable and colour, and
 * sizes and offsets the window.
 */
package com.jalnolin.android.courier.view;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnolin.android.courier.ActivityScope;
import com.jalnolin.android.courier.R;

import javax.inject.Inject;

@ActivityScope
public class GlanceDialogFragment extends DialogFragment {
  private static final String SAVED_BODY_DRAWABLE_ID = "saved_body_drawable_id";
  private static final String SAVED_TRIANGLE_COLOR = "saved_triangle_color";
  private static final String SAVED_BOTTOM_BAR_POSITION = "saved_bottom_bar_position";

  /**
   * Fraction of screen width taken off the dialog's width: on a 1080 px display it is 54 px, which
   * leaves a 1026 px wide dialog.
   */
  private static final float GLANCE_SIDE_PADDING = 0.05f;

  @Bind(R.id.glance_body) LinearLayout mGlanceBody;
  @Bind(R.id.glance_triangle) GlanceTriangle mGlanceTriangle;

  /**
   * Drawable resource id passed to getDrawable in onViewCreated, so it has to be set or restored
   * before the view is created.
   */
  int mBodyDrawable;
  int mTriangleColor;
  /**
   * Pixels added to the window's y offset, which with bottom gravity lifts the dialog above the
   * bottom edge.
   */
  int mPosition;
  /**
   * Theme read only in onCreateDialog, when the dialog is built.
   */
  int mTheme = R.style.GlanceStyle;

  @Inject
  public GlanceDialogFragment() {
  }

  public GlanceDialogFragment addBottomBarPosition(int position) {
    mPosition = position;
    return this;
  }

  public GlanceDialogFragment addBodyDrawable(@DrawableRes int bodyDrawable) {
    mBodyDrawable = bodyDrawable;
    return this;
  }

  public GlanceDialogFragment addTriangleColor(@ColorInt int color) {
    mTriangleColor = color;
    return this;
  }

  public GlanceDialogFragment setButtonStyle(@StyleRes int theme) {
    mTheme = theme;
    return this;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // No frame is drawn around the fragment's content.
    setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    if (savedInstanceState != null) {
      mBodyDrawable = savedInstanceState.getInt(SAVED_BODY_DRAWABLE_ID);
      mTriangleColor = savedInstanceState.getInt(SAVED_TRIANGLE_COLOR);
      mPosition = savedInstanceState.getInt(SAVED_BOTTOM_BAR_POSITION);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.custom_glance_dialog, container);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    // The window first wraps its content; the width is then replaced through the attributes below.
    getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    // A transparent window background leaves only the body drawable and triangle visible.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    mGlanceBody.setBackgroundDrawable(view.getResources().getDrawable(mBodyDrawable));
    mGlanceTriangle.setBackgroundColor(Color.TRANSPARENT);
    mGlanceTriangle.setColor(mTriangleColor);
    Display display = getActivity().getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    int width = size.x;
    // Padding is truncated to whole pixels, so a 1079 px width gives 53 px.
    int sidePadding = (int) (width * GLANCE_SIDE_PADDING);

    WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();
    wmlp.gravity = Gravity.BOTTOM;
    wmlp.y += mPosition; // change this as necessary to move the dialog up from the bottom
    wmlp.width = width - sidePadding;
    // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it.
    getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new Dialog(getActivity(), mTheme) {
      // Back presses are ignored while the glance is shown
      @Override
      public void onBackPressed() {
      }
    };
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    savedInstanceState.putInt(SAVED_BODY_DRAWABLE_ID, mBodyDrawable);
    savedInstanceState.putInt(SAVED_TRIANGLE_COLOR, mTriangleColor);
    savedInstanceState.putInt(SAVED_BOTTOM_BAR_POSITION, mPosition);
  }

  /**
   * Scales dp by the horizontal physical dpi over the 160 dpi baseline, so 10 dp at an xdpi of 320
   * gives 20 px.
   */
  private int convertDpToPx(int dp) {
    Resources resources = getResources();
    DisplayMetrics metrics = resources.getDisplayMetrics();
    return Math.round(dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
  }
}
