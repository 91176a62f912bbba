/*
 * Host contract for glances: the activity, a back-button callback, and the bottom bar position.
 */
package com.jalnolin.android.courier.view;

import android.support.v7.app.AppCompatActivity;

public interface GlanceScreen {
  AppCompatActivity getActivity();

  void glanceBackButtonClick();

  int getBottomBarPosition();
}
