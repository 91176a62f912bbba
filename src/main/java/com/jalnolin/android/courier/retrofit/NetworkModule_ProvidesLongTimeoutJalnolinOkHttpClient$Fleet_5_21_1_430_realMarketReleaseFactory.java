/*
 * Supplies an OkHttpClient from the module's long-timeout method, which needs five inputs: the
 * Application, PMCSharedPreferences, WebServiceUtil, SystemDao and a NetworkPayloadInterceptor.
 * Each input has its own provider, and get resolves all five before calling the module method.
 * That method runs on every get, and a null client throws NullPointerException.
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

public final class NetworkModule_ProvidesLongTimeoutJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseFactory
    implements Factory<OkHttpClient> {
  private final NetworkModule module;
  /**
   * There is one provider per parameter of the module method. Their order in get must stay aligned
   * with that method's signature, because the parameter types all differ and a mismatch would not
   * compile.
   */
  private final Provider<Application> applicationProvider;
  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;
  private final Provider<WebServiceUtil> webServiceUtilProvider;
  private final Provider<SystemDao> systemDaoProvider;
  private final Provider<NetworkPayloadInterceptor> networkPayloadInterceptorProvider;

  public NetworkModule_ProvidesLongTimeoutJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseFactory(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<WebServiceUtil> webServiceUtilProvider,
      Provider<SystemDao> systemDaoProvider,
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
    // Java evaluates arguments left to right, so the providers are queried in this order. A
    // provider that throws stops the later ones from being asked and the module method from
    // running.
    return Preconditions.checkNotNull(
        module.providesLongTimeoutJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketRelease(
            applicationProvider.get(),
            sharedPreferencesProvider.get(),
            webServiceUtilProvider.get(),
            systemDaoProvider.get(),
            networkPayloadInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that takes the same six arguments as the constructor, in the same order.
   */
  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<WebServiceUtil> webServiceUtilProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<NetworkPayloadInterceptor> networkPayloadInterceptorProvider) {
    return new NetworkModule_ProvidesLongTimeoutJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseFactory(module, applicationProvider, sharedPreferencesProvider, webServiceUtilProvider, systemDaoProvider, networkPayloadInterceptorProvider);
  }
}
