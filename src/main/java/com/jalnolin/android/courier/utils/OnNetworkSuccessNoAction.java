/*
 * Success callback that accepts any value of type T and ignores it.
 */
package com.jalnolin.android.courier.utils;

import rx.functions.Action1;

public class OnNetworkSuccessNoAction<T> implements Action1<T> {
  @Override public void call(T t) {
  }
}
