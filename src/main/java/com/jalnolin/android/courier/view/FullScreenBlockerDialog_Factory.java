/*
 * Builds FullScreenBlockerDialog instances for Dagger. get() passes the application from the first
 * provider to the constructor, then sets the user-subject field through the members injector using
 * the second provider. create only wraps the two providers, and each get() call asks both
 * providers again, so whether dialogs share those objects depends on how the providers are scoped.
 */
package com.jalnolin.android.courier.view;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.utils.UserSubjectUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FullScreenBlockerDialog_Factory implements Factory<FullScreenBlockerDialog> {
  private final Provider<PMCApplication> applicationProvider;

  private final Provider<UserSubjectUtil> mUserSubjectUtilProvider;

  public FullScreenBlockerDialog_Factory(
      Provider<PMCApplication> applicationProvider,
      Provider<UserSubjectUtil> mUserSubjectUtilProvider) {
    this.applicationProvider = applicationProvider;
    this.mUserSubjectUtilProvider = mUserSubjectUtilProvider;
  }

  @Override
  public FullScreenBlockerDialog get() {
    FullScreenBlockerDialog instance = new FullScreenBlockerDialog(applicationProvider.get());
    FullScreenBlockerDialog_MembersInjector.injectMUserSubjectUtil(instance, mUserSubjectUtilProvider.get());
    return instance;
  }

  public static Factory<FullScreenBlockerDialog> create(
      Provider<PMCApplication> applicationProvider,
      Provider<UserSubjectUtil> mUserSubjectUtilProvider) {
    return new FullScreenBlockerDialog_Factory(applicationProvider, mUserSubjectUtilProvider);
  }

  /**
   * Builds the dialog without field injection, so mUserSubjectUtil stays unset until a caller
   * injects it.
   */
  public static FullScreenBlockerDialog newFullScreenBlockerDialog(
      PMCApplication application) {
    return new FullScreenBlockerDialog(application);
  }
}
