/*
 * Shows dialogs on behalf of one Activity, either an options list kept between calls or a one-off
 * alert. The options dialog needs createDialogFragmentInstance before showDialogFragment, because
 * show uses the fragment stored by that call.
 */
package com.jalnolin.android.courier.job;

import android.app.Activity;
import android.content.DialogInterface;

import com.jalnolin.android.courier.utils.OptionsDialogFragment;
import com.jalnolin.android.courier.view.AlertDialogFragment;

public class DialogWrapper {

  private final Activity mActivity;
  /**
   * Stays null until createDialogFragmentInstance runs and is replaced by each later call.
   */
  private OptionsDialogFragment mOptionsDialogFragment;

  public DialogWrapper(final Activity activity) {
    mActivity = activity;
  }

  public void createDialogFragmentInstance(final String title, final String[] options,
      final DialogInterface.OnClickListener onClickListener) {
    mOptionsDialogFragment = OptionsDialogFragment.newInstance(title, options, onClickListener);
  }

  /**
   * Throws a NullPointerException if no fragment has been created yet; calling it again without
   * recreating shows the same fragment instance.
   */
  public void showDialogFragment(final String tag) {
    mOptionsDialogFragment.show(mActivity.getFragmentManager(), tag);
  }

  /**
   * Does not touch the stored options fragment, so it can be called at any time without a prior
   * create step.
   */
  public void showAlertDialog(final String title, final String body, final String confirmButton,
      final String cancelButton, final DialogInterface.OnClickListener onClickListener) {
    AlertDialogFragment.showAlertDialogFragment(mActivity, title, body, confirmButton, cancelButton,
        onClickListener);
  }

}
