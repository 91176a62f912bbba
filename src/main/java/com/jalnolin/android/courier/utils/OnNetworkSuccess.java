package com.jalnolin.android.courier.utils;

import rx.functions.Action1;

/**
 * A functional interface wrapping {@link rx.functions.Action1}
 * that takes a single emitted value and performs some action.
 */
public interface OnNetworkSuccess<T> extends Action1<T> {
}
