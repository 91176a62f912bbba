/*
 * Builds a WaypointBlockingUtil from four providers, calling each provider's get() and passing
 * activity, DAO, dialog and Particule values into the constructor in that order. Each get() call
 * builds a new instance, since nothing is stored here.
 */
package com.jalnolin.android.courier.waypoint.util;

import android.app.Activity;

import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WaypointBlockingUtil_Factory implements Factory<WaypointBlockingUtil> {
  private final Provider<Activity> activityProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<Particule> particuleProvider;

  public WaypointBlockingUtil_Factory(
      Provider<Activity> activityProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<Particule> particuleProvider) {
    this.activityProvider = activityProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.particuleProvider = particuleProvider;
  }

  /**
   * No caching happens here: two calls give two separate WaypointBlockingUtil objects, each with
   * whatever the four providers return at that moment.
   */
  @Override
  public WaypointBlockingUtil get() {
    return new WaypointBlockingUtil(
        activityProvider.get(), waypointDaoProvider.get(), materialAlertDialogProvider.get(), particuleProvider.get());
  }

  /**
   * Takes the same arguments as the constructor but returns the Factory interface type.
   */
  public static Factory<WaypointBlockingUtil> create(
      Provider<Activity> activityProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<Particule> particuleProvider) {
    return new WaypointBlockingUtil_Factory(
        activityProvider, waypointDaoProvider, materialAlertDialogProvider, particuleProvider);
  }
}
