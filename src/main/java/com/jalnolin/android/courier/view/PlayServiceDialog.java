/*
 * Shows the Google Play services error dialog for a given error code on the activity it was built
 * with.
 */
package com.jalnolin.android.courier.view;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.jalnolin.android.courier.ActivityScope;

import java.lang.ref.WeakReference;

@ActivityScope
public class PlayServiceDialog {

  /**
   * Held weakly so this activity-scoped object does not keep the activity alive.
   */
  private final WeakReference<Activity> mActivityReference;

  public PlayServiceDialog(Activity activity) {
    mActivityReference = new WeakReference<>(activity);
  }

  public void showErrorDialog(int errorCode, int requestCode) {
    Activity activity = mActivityReference.get();
    // Skips showing when the activity has been collected or is finishing.
    if (activity != null && !activity.isFinishing()) {
      Dialog dialog =
          GooglePlayServicesUtil.getErrorDialog(errorCode, activity, requestCode);
      dialog.show();
    }
  }
}
