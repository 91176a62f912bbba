/*
 * Builds the app's OkHttpClient for dependency injection. Each get() pulls one value from each of
 * five providers and passes them, in a fixed order, to the NetworkModule method that assembles the
 * client. The factory holds only the module and the providers and keeps no client of its own, so
 * whether callers share a client depends on the module method and on how the providers are scoped.
 * A null result is rejected before it reaches a caller.
 */
package com.jalnolin.android.courier.retrofit;

import android.app.Application;

import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.webservice.WebServiceUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<WebServiceUtil> webServiceUtilProvider;

  private final Provider<SystemDao> systemDaoProvider;

  private final Provider<NetworkPayloadInterceptor> networkPayloadInterceptorProvider;

  public NetworkModule_ProvidesJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseFactory(
      NetworkModule module, Provider<Application> applicationProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<WebServiceUtil> webServiceUtilProvider, Provider<SystemDao> systemDaoProvider,
      Provider<NetworkPayloadInterceptor> networkPayloadInterceptorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.webServiceUtilProvider = webServiceUtilProvider;
    this.systemDaoProvider = systemDaoProvider;
    this.networkPayloadInterceptorProvider = networkPayloadInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are queried in argument order: application, preferences, web service helper,
    // system data access, then the payload interceptor. An unscoped provider may hand back a fresh
    // object on every call.
    OkHttpClient provided = module.providesJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketRelease(applicationProvider.get(), sharedPreferencesProvider.get(), webServiceUtilProvider.get(), systemDaoProvider.get(), networkPayloadInterceptorProvider.get());
    // Throws a NullPointerException with this message if the module method returned null, because
    // the binding is declared non-nullable.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<OkHttpClient> create(NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<WebServiceUtil> webServiceUtilProvider, Provider<SystemDao> systemDaoProvider,
      Provider<NetworkPayloadInterceptor> networkPayloadInterceptorProvider) {
    // Only stores the module and the providers. No provider is queried until get() runs.
    return new NetworkModule_ProvidesJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseFactory(module, applicationProvider, sharedPreferencesProvider, webServiceUtilProvider, systemDaoProvider, networkPayloadInterceptorProvider);
  }
}
