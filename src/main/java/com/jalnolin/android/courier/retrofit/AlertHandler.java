/*
 * Receives an alert that the network error handler has filled in, along with the exception behind
 * it.
 */
package com.jalnolin.android.courier.retrofit;

public interface AlertHandler {
    void showAlert(PostmateAlert postmateAlert, RetrofitException retrofitException);
}
