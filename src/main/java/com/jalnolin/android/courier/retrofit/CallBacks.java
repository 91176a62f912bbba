package com.jalnolin.android.courier.retrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Ready-made Retrofit callbacks. */
public final class CallBacks {

    private CallBacks() {
    }

    /** A callback that ignores the outcome, for fire-and-forget calls. */
    public static <T> Callback<T> empty() {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
            }
        };
    }
}
