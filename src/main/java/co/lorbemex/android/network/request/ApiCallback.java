package co.lorbemex.android.network.request;

/**
 * Result of a queued request, on the main executor. onResponse gets every HTTP status (errors carry
 * the server's message); onFailure gets transport errors.
 */
public interface ApiCallback<T> {

    void onResponse(ApiCall call, ApiResponse<T> response);

    void onFailure(ApiCall call, Throwable t);
}
