/*
 * Passes network errors that pass the base-class check only to handleAuthErrorOnly on the shared
 * handler.
 */
package com.jalnolin.android.courier.utils;

import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;

public class OnNetworkErrorAuthOnly extends OnNetworkError {

  public OnNetworkErrorAuthOnly(final NetworkErrorHandler networkErrorHandler) {
    super(networkErrorHandler);
  }

  @Override
  public void onHttpException(final Throwable throwable) {
    mNetworkErrorHandler.handleAuthErrorOnly(throwable);
  }
}
