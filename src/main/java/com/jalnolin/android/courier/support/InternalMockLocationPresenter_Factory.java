/*
 * Creates InternalMockLocationPresenter objects. It keeps providers for an activity, a dialog, the
 * internal tools screen and a package helper. On each get call it pulls one value from each
 * provider and builds a new presenter with them, so presenters are never reused by this factory.
 */
package com.jalnolin.android.courier.support;

import android.app.Activity;

import com.jalnolin.android.courier.utils.PackageUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InternalMockLocationPresenter_Factory
    implements Factory<InternalMockLocationPresenter> {
  private final Provider<Activity> activityProvider;

  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<InternalToolsScreen> screenProvider;

  private final Provider<PackageUtil> packageUtilProvider;

  /**
   * No argument is checked here, so a null provider fails only later, with a NullPointerException
   * when get calls it.
   */
  public InternalMockLocationPresenter_Factory(
      Provider<Activity> activityProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<InternalToolsScreen> screenProvider,
      Provider<PackageUtil> packageUtilProvider) {
    this.activityProvider = activityProvider;
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.screenProvider = screenProvider;
    this.packageUtilProvider = packageUtilProvider;
  }

  @Override
  public InternalMockLocationPresenter get() {
    // Values go to the constructor in the order activity, dialog, screen, package helper, and this
    // order must stay aligned with the InternalMockLocationPresenter constructor.
    return new InternalMockLocationPresenter(
        activityProvider.get(),
        materialAlertDialogProvider.get(),
        screenProvider.get(),
        packageUtilProvider.get());
  }

  public static Factory<InternalMockLocationPresenter> create(
      Provider<Activity> activityProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<InternalToolsScreen> screenProvider,
      Provider<PackageUtil> packageUtilProvider) {
    return new InternalMockLocationPresenter_Factory(
        activityProvider, materialAlertDialogProvider, screenProvider, packageUtilProvider);
  }
}
