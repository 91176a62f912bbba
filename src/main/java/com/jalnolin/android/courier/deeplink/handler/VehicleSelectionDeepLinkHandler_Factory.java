/*
 * Supplies VehicleSelectionDeepLinkHandler objects to Dagger from a single Context Provider. get()
 * resolves the Context at call time and passes it to a newly constructed handler.
 */
package com.jalnolin.android.courier.deeplink.handler;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleSelectionDeepLinkHandler_Factory implements Factory<VehicleSelectionDeepLinkHandler> {
  private final Provider<Context> contextProvider;

  public VehicleSelectionDeepLinkHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VehicleSelectionDeepLinkHandler get() {
    // Each call creates a separate handler instance.
    return new VehicleSelectionDeepLinkHandler(contextProvider.get());
  }

  /**
   * Static creator returning the Factory interface; it just calls the constructor.
   */
  public static Factory<VehicleSelectionDeepLinkHandler> create(
      Provider<Context> contextProvider) {
    return new VehicleSelectionDeepLinkHandler_Factory(contextProvider);
  }
}
