/*
 * Leaves onHttpException empty, so network errors are dropped silently while the base class still
 * logs non-network errors.
 */
package com.jalnolin.android.courier.utils;

import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;

public class OnNetworkErrorNoAction extends OnNetworkError {

  public OnNetworkErrorNoAction(final NetworkErrorHandler networkErrorHandler) {
    super(networkErrorHandler);
  }

  @Override
  public void onHttpException(Throwable throwable) {
  }
}
