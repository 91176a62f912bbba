/*
 * Shows a full-screen dialog that holds a tinted progress bar over a solid background.
 * onCreateDialog applies the fullscreen style, onStart stretches the window to fill its parent,
 * and onCreateView inflates the layout and applies the two colour resource IDs. The setters only
 * store IDs that onCreateView reads later, so they take effect only when called before the view is
 * created. Nothing is put in the fragment arguments, so a re-created fragment falls back to the
 * default colours.
 */
package com.jalnolin.android.courier.view;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.jalnolin.android.courier.R;

/**
 * A full screen {@link DialogFragment} showing a {@link ProgressBar} in center screen
 * over a colored background.
 */
public class FullscreenProgressDialogFragment extends DialogFragment {
  private static final int DEFAULT_INDETERMINATE_COLOR = R.color.pm_white_primary;
  private static final int DEFAULT_BACKGROUND_COLOR = R.color.pm_green_primary;

  ProgressBar mProgressBar;
  int mIndeterminateDrawableColorId = DEFAULT_INDETERMINATE_COLOR;
  int mBackgroundColorId = DEFAULT_BACKGROUND_COLOR;

  /**
   * @return returns a new instance of {@link FullscreenProgressDialogFragment}
   */
  public static FullscreenProgressDialogFragment newInstance() {
    return new FullscreenProgressDialogFragment();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The style is set before super builds the Dialog so that the new dialog is created with the
    // fullscreen theme.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullscreen);
    return super.onCreateDialog(savedInstanceState);
  }

  @Override public void onStart() {
    super.onStart();
    if (getDialog() != null) {
      // Resizing in onStart, once the dialog has its window, makes it fill the screen instead of
      // wrapping its content.
      getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.dialog_fullscreen_progress_bar, container);
    mProgressBar = v.findViewById(R.id.progress_bar);
    // MULTIPLY blends the chosen colour into the spinner's indeterminate drawable.
    mProgressBar.getIndeterminateDrawable().setColorFilter(
        getResources().getColor(mIndeterminateDrawableColorId),
        PorterDuff.Mode.MULTIPLY);
    v.setBackgroundColor(getResources().getColor(mBackgroundColorId));
    return v;
  }

  public void setIndeterminateDrawableColor(int resourceId) {
    mIndeterminateDrawableColorId = resourceId;
  }

  public void setBackgroundColor(int resouceId) {
    mBackgroundColorId = resouceId;
  }
}
