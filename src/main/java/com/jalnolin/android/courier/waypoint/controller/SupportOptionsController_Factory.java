/*
 * Builds SupportOptionsController instances for Dagger by resolving eleven Providers and passing
 * each value to the controller's constructor. Unlike the home controller factory, it assigns
 * nothing after construction, so every controller returned by get() is fully set up once its
 * constructor returns. The static create method is a second way to build the factory from the same
 * providers.
 */
package com.jalnolin.android.courier.waypoint.controller;

import android.app.Activity;

import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.FenceEventStorageManager;
import com.jalnolin.android.courier.persistence.UjetSharedPreferences;
import com.jalnolin.android.courier.utils.PhoneUtils;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.optionbottomsheet.DeliveryIssueManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class SupportOptionsController_Factory implements Factory<SupportOptionsController> {
  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<JobDao> jobDaoProvider;

  private final Provider<FenceEventStorageManager> fenceEventStorageManagerProvider;

  private final Provider<PhoneUtils> phoneUtilsProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<DeliveryIssueManager> deliveryIssueManagerProvider;

  private final Provider<MaterialAlertDialog> materialDialogProvider;

  /**
   * Declared as a plain android Activity rather than a specific activity subclass, so whatever
   * Activity the binding supplies is passed through unchanged.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<UjetSharedPreferences> ujetSharedPreferencesProvider;

  /**
   * This factory has only one scheduler provider, so unlike the home factory, two schedulers
   * cannot be swapped by argument position here.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  /**
   * Only stores the providers; none is resolved until get() is called.
   */
  public SupportOptionsController_Factory(
      Provider<WaypointDao> waypointDaoProvider,
      Provider<JobDao> jobDaoProvider,
      Provider<FenceEventStorageManager> fenceEventStorageManagerProvider,
      Provider<PhoneUtils> phoneUtilsProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<DeliveryIssueManager> deliveryIssueManagerProvider,
      Provider<MaterialAlertDialog> materialDialogProvider,
      Provider<Activity> activityProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<UjetSharedPreferences> ujetSharedPreferencesProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.waypointDaoProvider = waypointDaoProvider;
    this.jobDaoProvider = jobDaoProvider;
    this.fenceEventStorageManagerProvider = fenceEventStorageManagerProvider;
    this.phoneUtilsProvider = phoneUtilsProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.deliveryIssueManagerProvider = deliveryIssueManagerProvider;
    this.materialDialogProvider = materialDialogProvider;
    this.activityProvider = activityProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.ujetSharedPreferencesProvider = ujetSharedPreferencesProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public SupportOptionsController get() {
    // Each call uses new, so get() returns a separate controller every time. The eleven providers
    // are consulted in argument order, so if one throws, the later ones are skipped and no
    // controller is built. The argument order must match the SupportOptionsController
    // constructor's parameter order.
    return new SupportOptionsController(
        waypointDaoProvider.get(),
        jobDaoProvider.get(),
        fenceEventStorageManagerProvider.get(),
        phoneUtilsProvider.get(),
        userSubjectUtilProvider.get(),
        deliveryIssueManagerProvider.get(),
        materialDialogProvider.get(),
        activityProvider.get(),
        rxPermissionsProvider.get(),
        ujetSharedPreferencesProvider.get(),
        mainSchedulerProvider.get());
  }

  /**
   * Produces the same factory as calling the constructor directly with the same eleven providers,
   * in the same order.
   */
  public static Factory<SupportOptionsController> create(
      Provider<WaypointDao> waypointDaoProvider,
      Provider<JobDao> jobDaoProvider,
      Provider<FenceEventStorageManager> fenceEventStorageManagerProvider,
      Provider<PhoneUtils> phoneUtilsProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<DeliveryIssueManager> deliveryIssueManagerProvider,
      Provider<MaterialAlertDialog> materialDialogProvider,
      Provider<Activity> activityProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<UjetSharedPreferences> ujetSharedPreferencesProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new SupportOptionsController_Factory(
        waypointDaoProvider,
        jobDaoProvider,
        fenceEventStorageManagerProvider,
        phoneUtilsProvider,
        userSubjectUtilProvider,
        deliveryIssueManagerProvider,
        materialDialogProvider,
        activityProvider,
        rxPermissionsProvider,
        ujetSharedPreferencesProvider,
        mainSchedulerProvider);
  }
}
