/*
 * Dagger Factory for NetworkErrorHandler. Each get() takes one value from each of the four
 * providers and passes them to the constructor in its parameter order, building a new handler
 * every time. create only wraps the providers and builds nothing until get() is called.
 */
package com.jalnolin.android.courier.retrofit;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.utils.CourierTextUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class NetworkErrorHandler_Factory implements Factory<NetworkErrorHandler> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<PMCApplication> applicationProvider;

  private final Provider<CourierTextUtil> courierTextUtilProvider;

  /**
   * Supplies the Retrofit instance that parseError uses to read error bodies.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkErrorHandler_Factory(
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<PMCApplication> applicationProvider,
      Provider<CourierTextUtil> courierTextUtilProvider,
      Provider<Retrofit> retrofitProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
    this.applicationProvider = applicationProvider;
    this.courierTextUtilProvider = courierTextUtilProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetworkErrorHandler get() {
    // The order here must match the constructor: resources, application, text utility, then
    // Retrofit. The Retrofit passed in decides, through its converter factories, how server error
    // bodies are parsed into WSErrorResponse.
    return new NetworkErrorHandler(
        resourceUtilProvider.get(),
        applicationProvider.get(),
        courierTextUtilProvider.get(),
        retrofitProvider.get());
  }

  public static Factory<NetworkErrorHandler> create(
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<PMCApplication> applicationProvider,
      Provider<CourierTextUtil> courierTextUtilProvider,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkErrorHandler_Factory(
        resourceUtilProvider, applicationProvider, courierTextUtilProvider, retrofitProvider);
  }
}
