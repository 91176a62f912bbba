/*
 * Keeps the Fragment passed to its constructor in a private field.
 */
package com.jalnolin.android.courier;

import androidx.fragment.app.Fragment;

public class FragmentModule {
  private Fragment mDialog;

  public FragmentModule(Fragment mDialog) {
    this.mDialog = mDialog;
  }
}
