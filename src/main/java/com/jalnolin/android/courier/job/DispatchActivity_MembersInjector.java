/*
 * Dagger members injector that fills DispatchActivity's four injected fields. create or the
 * constructor stores the base-class injector and one provider per field. injectMembers first runs
 * the BasePostmateActivity injector, then calls get on each provider and assigns the result to the
 * matching field. Whether get returns a new or a shared object depends on how each provider is
 * bound. The activity must be injected before onCreate, which passes the presenter, the API client
 * and the location provider on to the presenter.
 */
package com.jalnolin.android.courier.job;

import com.google.android.gms.common.api.GoogleApiClient;
import com.jalnolin.android.courier.home.BasePostmateActivity;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.LocationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DispatchActivity_MembersInjector
    implements MembersInjector<DispatchActivity> {
  /**
   * Runs first in injectMembers so that the base activity's fields are filled before this class's
   * fields.
   */
  private final MembersInjector<BasePostmateActivity> supertypeInjector;
  private final Provider<DispatchPresenter> mDispatchPresenterProvider;
  private final Provider<GoogleApiClient> mGoogleApiClientProvider;
  private final Provider<LocationProvider> mLocationProvider;
  private final Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider;

  public DispatchActivity_MembersInjector(
      MembersInjector<BasePostmateActivity> supertypeInjector,
      Provider<DispatchPresenter> mDispatchPresenterProvider,
      Provider<GoogleApiClient> mGoogleApiClientProvider,
      Provider<LocationProvider> mLocationProvider,
      Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider) {
    // These asserts act only when assertions are enabled; otherwise a null provider shows up as a
    // NullPointerException when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDispatchPresenterProvider != null;
    this.mDispatchPresenterProvider = mDispatchPresenterProvider;
    assert mGoogleApiClientProvider != null;
    this.mGoogleApiClientProvider = mGoogleApiClientProvider;
    assert mLocationProvider != null;
    this.mLocationProvider = mLocationProvider;
    assert mNetworkErrorHandlerProvider != null;
    this.mNetworkErrorHandlerProvider = mNetworkErrorHandlerProvider;
  }

  @Override
  public void injectMembers(DispatchActivity instance) {
    // The explicit check fails fast with a clear message instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // One get per field per injection; each activity instance gets whatever the binding supplies
    // at this moment.
    instance.mDispatchPresenter = mDispatchPresenterProvider.get();
    instance.mGoogleApiClient = mGoogleApiClientProvider.get();
    instance.mLocationProvider = mLocationProvider.get();
    instance.mNetworkErrorHandler = mNetworkErrorHandlerProvider.get();
  }

  /**
   * Static factory with the same arguments and checks as the constructor.
   */
  public static MembersInjector<DispatchActivity> create(
      MembersInjector<BasePostmateActivity> supertypeInjector,
      Provider<DispatchPresenter> mDispatchPresenterProvider,
      Provider<GoogleApiClient> mGoogleApiClientProvider,
      Provider<LocationProvider> mLocationProvider,
      Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider) {
    return new DispatchActivity_MembersInjector(
        supertypeInjector,
        mDispatchPresenterProvider,
        mGoogleApiClientProvider,
        mLocationProvider,
        mNetworkErrorHandlerProvider);
  }
}
