/*
 * Sets the PermissionUtil field of a FusedLocationWrapper that already exists. injectMembers pulls
 * a value from the provider on each call, while the static injectPermissionsUtil takes a value the
 * caller already holds, as the factory's get() does.
 */
package com.jalnolin.android.courier.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FusedLocationWrapper_MembersInjector
    implements MembersInjector<FusedLocationWrapper> {
  private final Provider<PermissionUtil> permissionsUtilProvider;

  public FusedLocationWrapper_MembersInjector(Provider<PermissionUtil> permissionsUtilProvider) {
    this.permissionsUtilProvider = permissionsUtilProvider;
  }

  @Override
  public void injectMembers(FusedLocationWrapper instance) {
    injectPermissionsUtil(instance, permissionsUtilProvider.get());
  }

  public static MembersInjector<FusedLocationWrapper> create(
      Provider<PermissionUtil> permissionsUtilProvider) {
    return new FusedLocationWrapper_MembersInjector(permissionsUtilProvider);
  }

  public static void injectPermissionsUtil(FusedLocationWrapper instance,
      PermissionUtil permissionsUtil) {
    // The field is written directly, so it must stay visible to this package; making it private
    // would break this line.
    instance.permissionsUtil = permissionsUtil;
  }
}
