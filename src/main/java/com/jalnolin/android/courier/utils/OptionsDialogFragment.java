/*
 * Shows a list dialog with a title and options, and passes the index of the tapped option to the
 * caller's click listener. newInstance stores the title and options both in fields and in the
 * arguments Bundle, and onCreateDialog reads them back from the Bundle when one is present.
 */
package com.jalnolin.android.courier.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class OptionsDialogFragment extends DialogFragment {
  private String mTitle;
  private String[] mOptions;
  /**
   * The listener is kept only in this field and is never put in the Bundle, so a fragment rebuilt
   * by the system starts with a null callback.
   */
  private DialogInterface.OnClickListener mCallback;

  /**
   * Initialize on new instances instead.
   */
  public OptionsDialogFragment(){
  }

  public static OptionsDialogFragment newInstance(final String title, final String[] options, final DialogInterface.OnClickListener callback){
    final OptionsDialogFragment fragment = new OptionsDialogFragment();
    fragment.mTitle = title;
    fragment.mOptions = options;
    fragment.mCallback = callback;
    final Bundle args = new Bundle();
    args.putString("title", title);
    args.putStringArray("options", options);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Bundle args = getArguments();
    // Reading the arguments lets a fragment that the framework recreates through the public
    // no-argument constructor recover its title and options.
    if (args != null) {
      mTitle = args.getString("title");
      mOptions = args.getStringArray("options");
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(mTitle)
        .setItems(mOptions, (dialog, which) -> {
          // When there is no callback, as after recreation, a tap closes the dialog without
          // notifying anyone.
          if (mCallback != null) {
            mCallback.onClick(dialog, which);
          }
        });
    return builder.create();
  }
}
