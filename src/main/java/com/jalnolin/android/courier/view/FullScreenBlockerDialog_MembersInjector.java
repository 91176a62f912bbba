/*
 * Sets the mUserSubjectUtil field on an existing FullScreenBlockerDialog. injectMembers takes the
 * value from the stored provider, and the static helper takes it directly; the factory also calls
 * the helper right after construction.
 */
package com.jalnolin.android.courier.view;

import com.jalnolin.android.courier.utils.UserSubjectUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullScreenBlockerDialog_MembersInjector
    implements MembersInjector<FullScreenBlockerDialog> {
  private final Provider<UserSubjectUtil> mUserSubjectUtilProvider;

  public FullScreenBlockerDialog_MembersInjector(
      Provider<UserSubjectUtil> mUserSubjectUtilProvider) {
    this.mUserSubjectUtilProvider = mUserSubjectUtilProvider;
  }

  public static MembersInjector<FullScreenBlockerDialog> create(
      Provider<UserSubjectUtil> mUserSubjectUtilProvider) {
    return new FullScreenBlockerDialog_MembersInjector(mUserSubjectUtilProvider);
  }

  @Override
  public void injectMembers(FullScreenBlockerDialog instance) {
    injectMUserSubjectUtil(instance, mUserSubjectUtilProvider.get());
  }

  public static void injectMUserSubjectUtil(
      FullScreenBlockerDialog instance, UserSubjectUtil mUserSubjectUtil) {
    // Writes the field directly, so the field must not be private and must stay in this package; a
    // null value is stored as given.
    instance.mUserSubjectUtil = mUserSubjectUtil;
  }
}
