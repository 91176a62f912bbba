package com.jalnolin.android.courier.retrofit;

import android.util.Pair;

import com.jalnolin.android.courier.logging.AnyExtKt;
import com.jalnolin.android.courier.service.NetworkObserver;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Builds RxJava 1 retry functions for network calls. In the retryWhen variants, each upstream
 * error becomes either a timer emission, which resubscribes, or an error, which ends the stream.
 */
public class NetworkFuncs {

    private static final String TAG = NetworkFuncs.class.getSimpleName();
    private static final String ILLEGAL_ARGUMENT_EXCEPTION = "Retry count or initialDelay can't be " +
        "negative";
    /**
     * Marks "pass this error on" in the retry-count slot of a pair. Real retry counts start at 1,
     * so the marker never clashes with one.
     */
    private static final int UNCHECKED_ERROR_TYPE_CODE = -100;

    private NetworkObserver mNetworkObserver;

    /**
     * Constructs NetworkFuncs.
     *
     * @param networkObserver to check for network status
     */
    NetworkFuncs(NetworkObserver networkObserver) {
        mNetworkObserver = networkObserver;
    }

    /**
     * Delays an observable from failing by an exponential number of time units
     * when executed with retryWhen. It will retry numRetries times
     *
     * @param numRetries
     * @param initialDelay
     * @param unit
     * @return a Func1 used with retryWhen to delay failures
     */
    public Func1<Observable<? extends Throwable>, Observable<Long>> exponentialBackoff(final int
        numRetries, final long initialDelay, final TimeUnit unit) {

        // Checked when the function is built, so a bad argument fails at the call site and not on
        // the first error. Observable.range would also reject a negative count.
        if (numRetries < 0 || initialDelay < 0) {
            throw new IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION);
        }

        // Each error is paired with the next number from 1 to numRetries + 1. The error after the
        // last retry is passed on, which ends retrying. With numRetries 0 the first error is passed
        // on and nothing is retried. For example, initialDelay 2 gives delays of 2, 4 and 8.
        return observable -> observable
            .zipWith(Observable.range(1, numRetries + 1),
                (error, retry) -> new Pair<Throwable, Integer>(error, retry))
            .flatMap(pair -> pair.second > numRetries ? Observable.<Long>error(pair.first)
                : Observable.timer((long) pow(initialDelay, pair.second), unit));
    }

    /**
     * Delays an observable from failing by an exponential number of time units
     * when executed with retryWhen. It will retry up to numRetries times, but only for
     * errors of the given types; any other error is passed on.
     *
     * @param numRetries
     * @param initialDelay
     * @param unit
     * @param errorTypes varArgs of the the Error types that should trigger re-tries
     *                   e.g. RetrofitException.class, IOException.class
     *                   If no varArgs are provided, NO error types will re-try so make sure to add(ie EOF)!
     * @return a Func1 used with retryWhen to delay failures
     */
    public Func1<Observable<? extends Throwable>, Observable<Long>> exponentialBackoffForExceptions(
        final long initialDelay, final int numRetries, final TimeUnit unit, final Class<? extends
        Throwable> ... errorTypes) {

        // Checked when the function is built, not on the first error.
        if (numRetries < 0 || initialDelay < 0) {
            throw new IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION);
        }

        return new Func1<Observable<? extends Throwable>, Observable<Long>>() {
            @Override
            public Observable<Long> call(Observable<? extends Throwable> observable) {
                // The range runs one past numRetries, so the error after the last retry still gets
                // a pair and can be re-emitted as an error.
                return observable.zipWith(Observable.range(1, numRetries + 1),
                    new Func2<Throwable, Integer, Pair<Throwable, Integer>>() {
                        @Override
                        public Pair<Throwable, Integer> call(Throwable throwable, Integer integer) {
                            // Retries are used up, so the error is passed on.
                            if (integer == numRetries + 1) {
                                return new Pair<>(throwable, UNCHECKED_ERROR_TYPE_CODE);
                            }
                            // This is null only when a caller passes an explicit null array. With
                            // no types given, every error is passed on.
                            if (errorTypes != null) {
                                for (Class<? extends Throwable> errorType : errorTypes) {
                                    // isInstance also matches subclasses, so IOException.class
                                    // covers all of its subtypes.
                                    if (errorType.isInstance(throwable)) {
                                        return new Pair<>(throwable, integer);
                                    }
                                }
                            }
                            return new Pair<>(throwable, UNCHECKED_ERROR_TYPE_CODE);
                        }
                    }).flatMap(new Func1<Pair<Throwable, Integer>, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Pair<Throwable, Integer> pair) {
                        int retryCount = pair.second;
                        AnyExtKt.logRemote(this,
                            "Exponential backoff. Attempting retry " + retryCount);

                        // Emitting the original throwable as an error ends the retryWhen chain.
                        if (retryCount == UNCHECKED_ERROR_TYPE_CODE) {
                            return Observable.error(pair.first);
                        }
                        // With initialDelay 3, retry 1 waits 3 and retry 2 waits 9. An
                        // initialDelay of 0 means no wait at all.
                        return Observable.timer((long) pow(initialDelay, retryCount), unit);
                    }
                });
            }
        };
    }

    /**
     * Predicate for retry(Func2) that decides whether to retry on network errors.
     *
     * @param maxRetries we should return to, at which point we should no longer retry
     * @return a Func2 which can be used with an Observable's retry
     */
    public Func2<Integer, Throwable, Boolean> retryOnNetworkError(final int maxRetries) {
        return (retryCount, error) -> {
            // Connectivity is checked before the count, so an offline device stops at once
            // whatever retryCount is.
            if (!mNetworkObserver.isConnected()) {
                AnyExtKt.logRemote(NetworkFuncs.this,
                    "retryOnNetworkError: not connected, abort retry");
                return false;
            }

            if (retryCount > maxRetries) {
                return false;
            }

            if (error instanceof RetrofitException) {
                RetrofitException networkError = (RetrofitException) error;
                if (networkError.getKind() == RetrofitException.Kind.NETWORK
                    && !networkError.isCanceled()) {

                    Throwable errorCause = networkError.getCause();
                    // A network error caused by a socket timeout is not retried.
                    if (errorCause instanceof SocketTimeoutException) {
                        AnyExtKt.logRemote(NetworkFuncs.this,
                            "retryOnNetworkError: socket timeout exception, abort retry");
                        return false;
                    }
                    return true;
                }
            }

            return false;
        };
    }

    /**
     * Retry for network errors that were not canceled, with a fixed delay.
     * If max retries is reached it will emit onError
     *
     * @param maxRetries count, if max retries is 4 we will make *at most* 5 calls
     * @return an Observable which can be used in retryWhen
     */
    public Func1<Observable<? extends Throwable>, Observable<?>> linearRetryOnNetworkError(
        final int maxRetries, final int retryDelay, final TimeUnit timeUnit) {
        // Checked when the function is built, so a negative count or delay fails here and not
        // inside the stream.
        if (maxRetries < 0 || retryDelay < 0) {
            throw new IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION);
        }
        return new LinearRetry(maxRetries, retryDelay, timeUnit);
    }

    /**
     * Retry for server timeout errors (HTTP 408 or 500) that were not canceled, with an
     * exponential delay. If max retries is reached it will emit onError
     *
     * @param maxRetries count of retries before the error is passed on
     * @return an Observable which can be used in retryWhen
     */
    public Func1<Observable<? extends Throwable>, Observable<?>> exponentialRetryOnTimeout(
        final int maxRetries, final int retryDelay, final TimeUnit timeUnit) {
        if (maxRetries < 0 || retryDelay < 0) {
            throw new IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION);
        }
        return new ExponentialRetry(maxRetries, retryDelay, timeUnit);
    }

    /**
     * Raises initialDelay to the power of retryCount, truncated to a long.
     *
     * @param initialDelay base of the exponent
     * @param retryCount exponent value
     * @return result of the exponent operation
     */
    private long pow(double initialDelay, double retryCount) {
        // Math.pow works in doubles and longValue truncates. Results too large for a long saturate
        // at Long.MAX_VALUE.
        return Double.valueOf(Math.pow(initialDelay, retryCount)).longValue();
    }

    /**
     * Retries RetrofitExceptions whose cause is an HTTP 408 or 500. Every other error, and any
     * canceled call, goes straight to onError.
     */
    private class ExponentialRetry implements Func1<Observable<? extends Throwable>, Observable<?>> {

        private static final int HTTP_TIMEOUT = 408;
        private static final int HTTP_SERVER_ERROR = 500;

        /**
         * Counts every qualifying error this instance sees and only ever grows. Each
         * exponentialRetryOnTimeout call creates a new instance, whose count starts at zero.
         */
        private int retryCount;
        private final int maxRetries;
        private final int retryDelay;
        private final TimeUnit timeUnit;

        ExponentialRetry(int maxRetries, int retryDelay, TimeUnit timeUnit) {
            this.maxRetries = maxRetries;
            this.retryDelay = retryDelay;
            this.timeUnit = timeUnit;
        }

        @Override
        public Observable<?> call(Observable<? extends Throwable> observable) {
            return observable
                .concatMap(e -> {
                    if (!(e instanceof RetrofitException)) {
                        return Observable.error(e);
                    }
                    RetrofitException error = (RetrofitException) e;
                    // Errors that are passed on here leave retryCount unchanged.
                    if (!isServerTimeoutError(error) || error.isCanceled()) {
                        return Observable.error(e);
                    }
                    // With maxRetries 2, the third qualifying error is passed on.
                    retryCount++;
                    if (retryCount > maxRetries) {
                        AnyExtKt.logRemote(this, "Exceeded max retries, passing onError");
                        return Observable.error(e);
                    } else {
                        AnyExtKt.logRemote(this, "Retry on network error in " + retryDelay + timeUnit + ","
                            + " retry num:" + retryCount);
                        // The first retry after a 408 goes out with no wait. A 500, or any later
                        // retry, waits retryDelay to the power retryCount: retryDelay 2 gives 2,
                        // 4, 8.
                        if (shouldRetryImmediately(error)) {
                            return Observable.timer(0L, timeUnit);
                        } else {
                            return Observable.timer((long) pow(retryDelay, retryCount), timeUnit);
                        }
                    }
                });
        }

        /**
         * If the cause is not an HttpException the cast throws, and that counts as "not a server
         * timeout".
         */
        private boolean isServerTimeoutError(RetrofitException exception) {
            try {
                int responseStatus = ((HttpException)exception.getCause()).code();
                return responseStatus == HTTP_TIMEOUT || responseStatus == HTTP_SERVER_ERROR;
            } catch (ClassCastException e) {
                return false;
            }
        }

        private boolean shouldRetryImmediately(RetrofitException exception) {
            try {
                int responseStatus = ((HttpException)exception.getCause()).code();
                return responseStatus == HTTP_TIMEOUT && retryCount == 1;
            } catch (ClassCastException e) {
                return false;
            }
        }
    }

    /**
     * Retries network-kind RetrofitExceptions with a fixed delay. Other RetrofitExceptions, and
     * canceled calls, are passed on.
     */
    private static class LinearRetry implements Func1<Observable<? extends Throwable>, Observable<?>> {

        private int retryCount;
        private final int maxRetries;
        private final int retryDelay;
        private final TimeUnit timeUnit;

        LinearRetry(int maxRetries, int retryDelay, TimeUnit timeUnit) {
            this.maxRetries = maxRetries;
            this.retryDelay = retryDelay;
            this.timeUnit = timeUnit;
        }

        @Override
        public Observable<?> call(Observable<? extends Throwable> observable) {
            return observable
                .flatMap(e -> {
                    // Throwables that are not RetrofitExceptions skip this filter and are retried
                    // too.
                    if (e instanceof RetrofitException) {
                        RetrofitException error = (RetrofitException) e;
                        if (error.getKind() != RetrofitException.Kind.NETWORK || error.isCanceled()) {
                            return Observable.error(e);
                        }
                    }
                    retryCount++;
                    // maxRetries 4 allows four retries, five calls in all. The fifth failure goes
                    // to onError.
                    if (retryCount > maxRetries) {
                        AnyExtKt.logRemote(this, "Exceeded max retries, passing onError");
                        return Observable.error(e);
                    } else {
                        AnyExtKt.logRemote(this, "Retry on network error in " + retryDelay + " " +
                            timeUnit + ","
                            + " retry num:" + retryCount);
                        // The delay is the same for every retry, unlike ExponentialRetry.
                        return Observable.timer(retryDelay, timeUnit);
                    }
                });
        }
    }
}
