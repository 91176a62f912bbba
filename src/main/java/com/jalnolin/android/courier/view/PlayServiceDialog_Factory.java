/*
 * Creates a PlayServiceDialog on each get() call from the activity the stored provider returns;
 * create only wraps that provider, and the dialog keeps just a weak reference to the activity.
 */
package com.jalnolin.android.courier.view;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayServiceDialog_Factory implements Factory<PlayServiceDialog> {
  private final Provider<Activity> activityProvider;

  public PlayServiceDialog_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public PlayServiceDialog get() {
    return new PlayServiceDialog(activityProvider.get());
  }

  public static Factory<PlayServiceDialog> create(Provider<Activity> activityProvider) {
    return new PlayServiceDialog_Factory(activityProvider);
  }
}
