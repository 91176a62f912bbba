/*
 * Supplies the WebServiceUtil binding by calling the module's no-argument method on each get().
 * Nothing is cached in this factory, and a null result throws a NullPointerException.
 */
package com.jalnolin.android.courier.retrofit;

import com.jalnolin.android.courier.webservice.WebServiceUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<WebServiceUtil> {
  private final NetworkModule module;

  public NetworkModule_ProvidesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseFactory(
      NetworkModule module) {
    this.module = module;
  }

  @Override
  public WebServiceUtil get() {
    // The module receives no dependencies here, so the helper it returns is built from the
    // module's own state alone.
    WebServiceUtil provided = module.providesWebServiceUtil$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<WebServiceUtil> create(NetworkModule module) {
    return new NetworkModule_ProvidesWebServiceUtil$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
