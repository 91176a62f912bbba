/*
 * Fills the injected fields of a PMMapFragment. It holds one provider for each of the fragment's
 * two injected fields. On injectMembers it first runs the SupportMapFragment injector, then sets
 * mNetworkErrorHandler and mLocationUtil from their providers.
 */
package com.jalnolin.android.courier;

import com.google.android.gms.maps.SupportMapFragment;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.LocationUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PMMapFragment_MembersInjector implements MembersInjector<PMMapFragment> {
  private final MembersInjector<SupportMapFragment> supertypeInjector;
  private final Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider;
  private final Provider<LocationUtil> mLocationUtilProvider;

  public PMMapFragment_MembersInjector(
      MembersInjector<SupportMapFragment> supertypeInjector,
      Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider,
      Provider<LocationUtil> mLocationUtilProvider) {
    // These null checks take effect only when JVM assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mNetworkErrorHandlerProvider != null;
    this.mNetworkErrorHandlerProvider = mNetworkErrorHandlerProvider;
    assert mLocationUtilProvider != null;
    this.mLocationUtilProvider = mLocationUtilProvider;
  }

  @Override
  public void injectMembers(PMMapFragment instance) {
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection calls get(), so whether fragments share one instance depends on the provider.
    instance.mNetworkErrorHandler = mNetworkErrorHandlerProvider.get();
    instance.mLocationUtil = mLocationUtilProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<PMMapFragment> create(
      MembersInjector<SupportMapFragment> supertypeInjector,
      Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider,
      Provider<LocationUtil> mLocationUtilProvider) {
    return new PMMapFragment_MembersInjector(
        supertypeInjector, mNetworkErrorHandlerProvider, mLocationUtilProvider);
  }
}
