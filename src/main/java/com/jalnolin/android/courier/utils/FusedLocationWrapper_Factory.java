/*
 * Builds FusedLocationWrapper instances by calling its no-argument constructor and then setting
 * its permissionsUtil field through the members injector. A wrapper returned from get() therefore
 * already has its PermissionUtil when the caller receives it.
 */
package com.jalnolin.android.courier.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FusedLocationWrapper_Factory implements Factory<FusedLocationWrapper> {
  private final Provider<PermissionUtil> permissionsUtilProvider;

  public FusedLocationWrapper_Factory(Provider<PermissionUtil> permissionsUtilProvider) {
    this.permissionsUtilProvider = permissionsUtilProvider;
  }

  @Override
  public FusedLocationWrapper get() {
    FusedLocationWrapper instance = new FusedLocationWrapper();
    // Injection runs only after construction finishes, so the FusedLocationWrapper constructor
    // cannot rely on permissionsUtil being set.
    FusedLocationWrapper_MembersInjector.injectPermissionsUtil(instance, permissionsUtilProvider.get());
    return instance;
  }

  public static Factory<FusedLocationWrapper> create(Provider<PermissionUtil> permissionsUtilProvider) {
    return new FusedLocationWrapper_Factory(permissionsUtilProvider);
  }

  /** Proxies {@link FusedLocationWrapper#FusedLocationWrapper()}. */
  public static FusedLocationWrapper newFusedLocationWrapper() {
    // Unlike get(), this skips member injection, so permissionsUtil keeps its default null value.
    return new FusedLocationWrapper();
  }
}
