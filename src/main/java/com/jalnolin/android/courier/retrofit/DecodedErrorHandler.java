/*
 * Receives a decoded network failure: the exception, a title and message container, and a status
 * code.
 */
package com.jalnolin.android.courier.retrofit;

import android.support.annotation.NonNull;

public interface DecodedErrorHandler {
    void onExceptionAndCode(@NonNull RetrofitException retrofitException, MessageContainer messageContainer, int code);
}
