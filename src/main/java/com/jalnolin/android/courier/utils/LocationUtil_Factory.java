/*
 * Makes a new LocationUtil from an Android Context and a PermissionUtil, taking both from their
 * providers again on each get() call.
 */
package com.jalnolin.android.courier.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationUtil_Factory implements Factory<LocationUtil> {
  private final Provider<Context> contextProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  public LocationUtil_Factory(Provider<Context> contextProvider,
      Provider<PermissionUtil> permissionUtilProvider) {
    this.contextProvider = contextProvider;
    this.permissionUtilProvider = permissionUtilProvider;
  }

  @Override
  public LocationUtil get() {
    // Unlike FusedLocationWrapper, LocationUtil receives PermissionUtil through its constructor,
    // so the object is available while that constructor runs.
    return new LocationUtil(contextProvider.get(), permissionUtilProvider.get());
  }

  public static Factory<LocationUtil> create(Provider<Context> contextProvider,
      Provider<PermissionUtil> permissionUtilProvider) {
    return new LocationUtil_Factory(contextProvider, permissionUtilProvider);
  }
}
