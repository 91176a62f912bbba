/*
 * Lists the view operations the operator presenter can ask the activity to perform, keeping the
 * presenter apart from Android view classes. It covers the title bar, the toggle switch, error
 * dialogs, background animation and starting other activities or Google Play services resolution.
 */
package com.jalnolin.android.courier.home;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.jalnolin.android.courier.retrofit.MessageContainer;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

public interface OperatorScreen {

  boolean isToggleOn();

  void setTitleText(final String text);

  void setTitleBar(final int color, final int robotoBold);

  void startActivity(final Intent intent);

  void startGoogleResolutionForResult(final ConnectionResult result, final int requestCode);

  void showMaterialErrorDialog(final String title, final String video);

  void showMaterialErrorDialog(final MessageContainer messageContainer);

  /**
   * The listener is marked non-null, so callers must always supply one when using this overload.
   */
  void showMaterialErrorDialog(final MessageContainer messageContainer,
      @NonNull final MaterialAlertDialog.OnLinkClickedListener onLinkClickedListener);

  void toggleSwitch(final boolean isEnabled);

  void startBackgroundAnimator(final boolean activate);
  void startAccountActivity();

  void setToggleBlitz(final boolean isVisible);

  void setToggleSwitch(final boolean turnedOn);
}
