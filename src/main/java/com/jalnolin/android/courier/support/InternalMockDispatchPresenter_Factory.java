/*
 * Produces InternalMockDispatchPresenter objects from providers of a dialog, an activity, a
 * navigator and a user subject helper. Building this factory through the constructor or create
 * only records the providers. Each get call resolves all four in order and hands them to a new
 * presenter, so two get calls give two presenters.
 */
package com.jalnolin.android.courier.support;

import android.app.Activity;

import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InternalMockDispatchPresenter_Factory
    implements Factory<InternalMockDispatchPresenter> {
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  public InternalMockDispatchPresenter_Factory(
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider) {
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
  }

  @Override
  public InternalMockDispatchPresenter get() {
    // Each provider is queried on every call, so whether two presenters share a dialog or
    // navigator depends on what those providers return, not on this class.
    return new InternalMockDispatchPresenter(
        materialAlertDialogProvider.get(),
        activityProvider.get(),
        navigatorProvider.get(),
        userSubjectUtilProvider.get());
  }

  /**
   * Returns the same object the public constructor would, typed as the Factory interface.
   */
  public static Factory<InternalMockDispatchPresenter> create(
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider) {
    return new InternalMockDispatchPresenter_Factory(
        materialAlertDialogProvider, activityProvider, navigatorProvider, userSubjectUtilProvider);
  }
}
