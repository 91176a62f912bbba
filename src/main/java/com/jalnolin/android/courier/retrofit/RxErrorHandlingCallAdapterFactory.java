/*
 * Decorates Retrofit's RxJava adapter factory. get asks the wrapped factory for an adapter and
 * wraps any adapter it returns. adapt lets the wrapped adapter build the result, then maps any
 * error an Observable emits through asRetrofitException. Subscribers therefore only ever need to
 * handle RetrofitException.
 */
package com.jalnolin.android.courier.retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;

/**
 * RxJava's call adapter, with every error of an Observable turned into a RetrofitException. Other
 * return types (a plain Call) are left to Retrofit's default adapter.
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    /**
     * One RxJava factory, created once and reused for every get call.
     */
    private final RxJavaCallAdapterFactory original;

    private RxErrorHandlingCallAdapterFactory() {
        original = RxJavaCallAdapterFactory.create();
    }

    /**
     * Pass the result to Retrofit.Builder.addCallAdapterFactory. The constructor is private, so
     * create is the only way to build this factory.
     */
    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> wrapped = original.get(returnType, annotations, retrofit);
        // Returning null tells Retrofit this factory cannot handle the return type, and Retrofit
        // then tries the next factory.
        return wrapped == null ? null : new RxCallAdapterWrapper<>(retrofit, wrapped);
    }

    private static class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
        private final Retrofit retrofit;
        private final CallAdapter<R, ?> wrapped;

        @SuppressWarnings("unchecked")
        RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<?, ?> wrapped) {
            this.retrofit = retrofit;
            // The cast is unchecked; it is sound because Retrofit passes adapt a Call of the same
            // response type the wrapped adapter reported.
            this.wrapped = (CallAdapter<R, ?>) wrapped;
        }

        @Override
        public Type responseType() {
            // Delegating keeps body conversion exactly as it would be without the wrapper.
            return wrapped.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            Object adapted = wrapped.adapt(call);
            if (adapted instanceof Observable) {
                // onErrorResumeNext swaps the failing stream for one that fails with the mapped
                // exception, and items emitted before the error are unaffected.
                return ((Observable<?>) adapted).onErrorResumeNext(
                        throwable -> Observable.error(asRetrofitException(throwable)));
            }
            return adapted;
        }

        private RetrofitException asRetrofitException(Throwable throwable) {
            // Errors that are already wrapped pass through unchanged, so an exception is never
            // wrapped twice.
            if (throwable instanceof RetrofitException) {
                return (RetrofitException) throwable;
            }
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                // The URL is taken from the raw request behind the failed response. For a 404, the
                // resulting message reads "404 Not Found" together with that URL.
                String url = httpException.response().raw().request().url().toString();
                return RetrofitException.httpError(url, httpException, retrofit);
            }
            if (throwable instanceof IOException) {
                return RetrofitException.networkError((IOException) throwable);
            }
            // Anything else, for example a runtime exception from a converter, is reported as
            // UNEXPECTED with the throwable as its cause.
            return RetrofitException.unexpectedError(throwable);
        }
    }
}
