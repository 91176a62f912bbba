/*
 * Dagger members injector that fills the network error handler field of an existing SystemDao;
 * create wraps a provider, and each injectMembers call takes a fresh value from that provider and
 * assigns it.
 */
package com.jalnolin.android.courier.utils;

import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemDao_MembersInjector implements MembersInjector<SystemDao> {
  private final Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider;

  public SystemDao_MembersInjector(
      Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider) {  
    // The check runs only when Java assertions are enabled; otherwise a null provider is stored
    // and fails on the first injectMembers call.
    assert mNetworkErrorHandlerProvider != null;
    this.mNetworkErrorHandlerProvider = mNetworkErrorHandlerProvider;
  }

  @Override
  public void injectMembers(SystemDao instance) {
    // A null instance is rejected with an explicit message before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNetworkErrorHandler = mNetworkErrorHandlerProvider.get();
  }

  public static MembersInjector<SystemDao> create(
      Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider) {  
    return new SystemDao_MembersInjector(mNetworkErrorHandlerProvider);
  }
}
