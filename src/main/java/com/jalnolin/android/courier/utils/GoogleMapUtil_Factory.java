/*
 * Supplies GoogleMapUtil instances built from a GoogleDao, a PolylineConfig and an Android
 * Context. Each get() call asks all three providers again and builds a new GoogleMapUtil, so
 * whether these objects are shared depends on how the providers are scoped.
 */
package com.jalnolin.android.courier.utils;

import android.content.Context;

import com.jalnolin.android.courier.model.PolylineConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleMapUtil_Factory implements Factory<GoogleMapUtil> {
  private final Provider<GoogleDao> googleDaoProvider;

  private final Provider<PolylineConfig> polylineConfigProvider;

  private final Provider<Context> contextProvider;

  public GoogleMapUtil_Factory(Provider<GoogleDao> googleDaoProvider,
      Provider<PolylineConfig> polylineConfigProvider, Provider<Context> contextProvider) {
    this.googleDaoProvider = googleDaoProvider;
    this.polylineConfigProvider = polylineConfigProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleMapUtil get() {
    // Arguments go in the constructor's order: DAO, polyline settings, then context.
    return new GoogleMapUtil(
        googleDaoProvider.get(), polylineConfigProvider.get(), contextProvider.get());
  }

  public static Factory<GoogleMapUtil> create(
      Provider<GoogleDao> googleDaoProvider,
      Provider<PolylineConfig> polylineConfigProvider,
      Provider<Context> contextProvider) {
    return new GoogleMapUtil_Factory(googleDaoProvider, polylineConfigProvider, contextProvider);
  }
}
