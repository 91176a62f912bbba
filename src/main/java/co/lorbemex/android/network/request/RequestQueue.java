/*
 * Sends API calls once a token exists, with at most two in flight at a time. enqueue adds to a
 * shared deque; dispatchPending either starts authentication when there is no session, or moves
 * requests into send. send adds headers, runs a RequestTask on the network executor and routes the
 * outcome: a 401 puts the request back at the front and drops the token, while IO failures are
 * retried and then reported. As an AuthManager listener the queue drains when authentication
 * succeeds and fails every waiting request when it fails. Callbacks run on the main executor.
 */
package co.lorbemex.android.network.request;

import android.net.Uri;

import co.lorbemex.android.clean.data.DataSource2;
import co.lorbemex.android.clean.presentation.error.ErrorPresenter;
import co.lorbemex.android.clean.util.AppExecutors;
import co.lorbemex.android.common.utils.ResponseReader;
import co.lorbemex.android.internal.SdkConfig;
import co.lorbemex.android.libs.logging.Logger2;
import co.lorbemex.android.network.model.ErrorResponse;
import co.lorbemex.android.network.request.error.ApiException;
import co.lorbemex.android.network.request.error.NetworkException;
import co.lorbemex.android.network.request.error.TokenInvalidException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestQueue implements AuthManager.AuthListener {

    final DataSource2 dataSource;
    final AppExecutors executors;
    final ErrorPresenter errorPresenter;
    final AuthManager authManager;
    private final SdkConfig config;
    final Deque<PendingRequest<?>> pending;
    /**
     * Counts requests handed to send and not yet answered; it rises in send before the task runs,
     * which is what lets dispatchPending enforce the limit of two.
     */
    final AtomicInteger activeRequests;
    private static RequestQueue instance;

    private RequestQueue(SdkConfig config,
                         DataSource2 dataSource,
                         AppExecutors executors,
                         AuthManager authManager,
                         ErrorPresenter errorPresenter) {
        this.pending = new ArrayDeque<>();
        this.activeRequests = new AtomicInteger();
        this.config = config;
        this.dataSource = dataSource;
        this.executors = executors;
        this.authManager = authManager;
        // Registers for auth results so onAuthSuccess and onAuthFailure drive the queue.
        this.authManager.addListener(this);
        this.errorPresenter = errorPresenter;
    }

    public static RequestQueue getInstance(SdkConfig config,
                                           DataSource2 dataSource,
                                           AppExecutors executors,
                                           AuthManager authManager,
                                           ErrorPresenter errorPresenter) {
        if (instance == null) {
            instance = new RequestQueue(config, dataSource, executors, authManager, errorPresenter);
        }
        return instance;
    }

    /**
     * URLs outside baseUrl get no bearer token or version header. For the rest, the encoded
     * "<device_id>" placeholder in the path and query is replaced with the session's device id.
     */
    private void applyHeaders(AuthSession session, ApiCall call) {
        String base = config.baseUrl;
        if (!call.url.startsWith(base)) {
            return;
        }

        call.header("Ujet-Sdk-Version", "0.31.4");
        call.header("Authorization", String.format("Bearer %s", session.token));

        AccountInfo info = session.accountInfo;

        String param = Uri.encode("<device_id>");
        call.pathParam(param, String.valueOf(info.deviceId));
        call.queryParam(param, String.valueOf(info.deviceId));
    }

    /**
     * Checks the exception and one level of cause. UnknownHostException counts only when it is
     * direct.
     */
    static boolean isNetworkError(Throwable e) {
        return e instanceof ConnectException
                || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException
                || e.getCause() instanceof ConnectException
                || e.getCause() instanceof SocketTimeoutException;
    }

    final void dispatchPending() {
        AuthSession session = authManager.getToken();

        // if not authorized, request auth token
        if (session == null) {
            authManager.authenticate();
            return;
        }

        synchronized (pending) {
            // Stops once two requests are active or the deque is empty; each send raises
            // activeRequests at once, so the loop sees the new count.
            while (pending.size() > 0 && activeRequests.get() < 2) {
                PendingRequest<?> pendingRequest = pending.poll();
                if (pendingRequest != null) {
                    send(session, pendingRequest);
                }
            }
        }
    }

    final void send(final AuthSession session, final PendingRequest<?> pendingRequest) {
        applyHeaders(session, pendingRequest.request);

        RequestTask task = new RequestTask(pendingRequest.request, new HttpCallback() {
            @Override
            public void onResponse(final ApiCall call, final HttpResponse response) {
                // Frees the slot first, so the dispatchPending call at the end can start the next
                // request.
                activeRequests.decrementAndGet();

                final int statusCode = response.statusCode;
                final String rawText = ResponseReader.read(response.rawBody);

                // The caller is not told about a 401. The request goes back to the front and the
                // token is dropped, so the dispatchPending below starts authentication and the
                // request is sent again with the new session.
                if (statusCode == 401) {
                    synchronized (pending) {
                        pending.addFirst(pendingRequest);
                    }
                    Logger2.info("Unauthorized! This request will be ran after authentication");
                    authManager.invalidateToken();
                } else {
                    Object[] logArgs = {call.method, call.url, statusCode, rawText};
                    Logger2.debug();

                    final ResponseBody2 responseBody = response.responseBody;
                    final ApiCallback callback = pendingRequest.callback;
                    // With no callback the response is dropped after logging.
                    if (callback != null) {
                        executors.mainExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                ApiResponse apiResponse;
                                // Both branches end in onResponse. An error status delivers the
                                // server's message, or null if the body does not parse, so callers
                                // must check the status code.
                                if (statusCode < 400) {
                                    // data is null when the body does not parse as responseType.
                                    Object data = dataSource.get(rawText, pendingRequest.responseType);
                                    apiResponse = new ApiResponse<>(statusCode, rawText, data, responseBody);
                                } else {
                                    ErrorResponse errorResponse = dataSource.get(rawText, ErrorResponse.class);
                                    String message = errorResponse == null ? null : errorResponse.message;
                                    apiResponse = new ApiResponse<>(statusCode, rawText, message, responseBody);
                                    Logger2.warn("%s %s => %d %s",
                                            pendingRequest.request.method, pendingRequest.request.url, statusCode, message);
                                }
                                pendingRequest.callback.onResponse(pendingRequest.request, apiResponse);
                            }
                        });
                    }
                }

                dispatchPending();
            }

            @Override
            public void onFailure(final ApiCall call, final IOException error) {
                activeRequests.decrementAndGet();

                // attempts counts failed sends: the first two failures return 1 and 2 and retry,
                // and the third returns 3 and reports, so a request is sent at most three times.
                if (pendingRequest.nextAttempt() < 3) {
                    Object[] logArgs = {call.method, call.url};
                    Logger2.debug();
                    // The retry goes straight to send with the same session, not back through the
                    // queue, so the freed slot is reused at once.
                    send(session, pendingRequest);
                } else {
                    Object[] logArgs = {call.method, call.url};
                    Logger2.debug();
                    executors.mainExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            Throwable e = error;
                            if (isNetworkError(error)) {
                                e = new NetworkException();
                            }

                            int errorCode = 0;
                            if (e instanceof ApiException) {
                                errorCode = 100;
                            } else if (e instanceof TokenInvalidException) {
                                errorCode = 101;
                            } else if (e instanceof NetworkException) {
                                // Network failures on URLs containing "rating", "calls" or "chats"
                                // skip the error presenter and reach the caller's callback
                                // instead.
                                if (!pendingRequest.request.url.contains("rating")
                                        && !pendingRequest.request.url.contains("calls")
                                        && !pendingRequest.request.url.contains("chats")) {
                                    errorCode = 1;
                                }
                            }

                            // When the presenter shows a code, the callback is not called at all.
                            if (errorCode > 0) {
                                errorPresenter.show(errorCode);
                            } else {
                                //noinspection unchecked
                                ApiCallback callback = pendingRequest.callback;
                                if (callback != null) {
                                    callback.onFailure(pendingRequest.request, e);
                                }
                            }
                        }
                    });
                    // Refills the slot only after giving up, since a retry already took it again.
                    dispatchPending();
                }
            }
        });

        activeRequests.incrementAndGet();
        executors.networkExecutor.execute(task);
    }

    public final <T> void enqueue(ApiCall request,
                                  Class<T> responseType,
                                  ApiCallback<T> callback) {
        // New requests join the tail, behind any 401 request put back at the head.
        synchronized (pending) {
            PendingRequest<T> pendingRequest = new PendingRequest<>(
                    request, responseType, callback);
            pending.add(pendingRequest);
        }

        Object[] logArgs = {request.method, request.url};
        Logger2.debug();

        dispatchPending();
    }

    @Override
    public void onAuthFailure(Throwable throwable) {
        Throwable reason = throwable;
        if (isNetworkError(throwable)) {
            reason = new NetworkException();
        }

        int errorCode = 0;
        if (reason instanceof ApiException) {
            errorCode = 100;
        } else if (reason instanceof TokenInvalidException) {
            errorCode = 101;
        } else if (reason instanceof NetworkException) {
            errorCode = 1;
        }

        synchronized (pending) {
            for (final PendingRequest<?> item : pending) {
                ApiCall request = item.request;

                @SuppressWarnings("unchecked")
                final ApiCallback<Object> callback = (ApiCallback<Object>) item.callback;

                // Unlike send, only "rating" URLs are exempt here, and the presenter is shown once
                // for each queued request that has a code.
                if (errorCode > 0 && !request.url.contains("rating")) {
                    errorPresenter.show(errorCode);
                } else if (callback != null) {
                    // Final copies so the main-thread Runnable can capture them.
                    final ApiCall apiCall = request;
                    final Throwable e = reason;

                    executors.mainExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(apiCall, e);
                        }
                    });
                }
            }
            pending.clear();
        }
    }

    @Override
    public void onAuthSuccess() {
        dispatchPending();
    }


    /**
     * Pairs a call with its callback and response type, and counts its failed attempts across
     * retries.
     */
    final class PendingRequest<T> {
        ApiCall request;
        ApiCallback<T> callback;
        Class<T> responseType;
        private int attempts;

        PendingRequest(ApiCall request,
                       Class<T> responseType,
                       ApiCallback<T> callback) {
            this.request = request;
            this.callback = callback;
            this.responseType = responseType;
        }

        /**
         * Synchronized so concurrent failure callbacks cannot both read the same count. The first
         * call returns 1.
         */
        final synchronized int nextAttempt() {
            return ++attempts;
        }
    }
}
