/*
 * Single-instance RxJava Func2 that passes each retry error and count to
 * NetworkFuncs.handleRetryError, then returns the count unchanged.
 */
package com.jalnolin.android.courier.retrofit;

import rx.functions.Func2;

enum NetworkFuncsRetryErrorFunc implements Func2<Throwable, Integer, Integer> {
  INSTANCE;

  @Override public Integer call(Throwable throwable, Integer integer) {
    NetworkFuncs.handleRetryError(throwable, integer);
    return integer;
  }
}
