/*
 * Builds the FleetServiceStubWrapper that the channel and fleet-stub factories both take as input.
 * It hands four dependencies to the module's stub-wrapper method: an Android Context, the shared
 * preferences, a FleetApiHeaderInterceptor and the web service utility. The module and providers
 * are fixed at construction, and each get() reads all four providers afresh and calls the module
 * once. A null wrapper is rejected at once, so no null wrapper leaves this factory.
 */
package com.jalnolin.android.courier;

import android.content.Context;

import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.webservice.WebServiceUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GrpcNetworkModule_ProvidesFleetApiStubWrapper$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<GrpcNetworkModule.FleetServiceStubWrapper> {
  private final GrpcNetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  /**
   * Supplies the interceptor that is passed to the module alongside the context and preferences.
   * How it is attached to calls is decided inside the module.
   */
  private final Provider<FleetApiHeaderInterceptor> fleetApiHeaderInterceptorProvider;

  private final Provider<WebServiceUtil> webServiceUtilProvider;

  public GrpcNetworkModule_ProvidesFleetApiStubWrapper$Fleet_5_21_1_430_realMarketReleaseFactory(
      GrpcNetworkModule module, Provider<Context> contextProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<FleetApiHeaderInterceptor> fleetApiHeaderInterceptorProvider,
      Provider<WebServiceUtil> webServiceUtilProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.fleetApiHeaderInterceptorProvider = fleetApiHeaderInterceptorProvider;
    this.webServiceUtilProvider = webServiceUtilProvider;
  }

  /**
   * Providers are read in argument order, context first and web service utility last, on every
   * call. A null result throws NullPointerException with the message below.
   */
  @Override
  public GrpcNetworkModule.FleetServiceStubWrapper get() {
    GrpcNetworkModule.FleetServiceStubWrapper provided = module.providesFleetApiStubWrapper$Fleet_5_21_1_430_realMarketRelease(contextProvider.get(), sharedPreferencesProvider.get(), fleetApiHeaderInterceptorProvider.get(), webServiceUtilProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<GrpcNetworkModule.FleetServiceStubWrapper> create(GrpcNetworkModule module,
      Provider<Context> contextProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<FleetApiHeaderInterceptor> fleetApiHeaderInterceptorProvider,
      Provider<WebServiceUtil> webServiceUtilProvider) {
    return new GrpcNetworkModule_ProvidesFleetApiStubWrapper$Fleet_5_21_1_430_realMarketReleaseFactory(module, contextProvider, sharedPreferencesProvider, fleetApiHeaderInterceptorProvider, webServiceUtilProvider);
  }
}
