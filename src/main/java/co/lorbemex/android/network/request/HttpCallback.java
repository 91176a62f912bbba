package co.lorbemex.android.network.request;

import java.io.IOException;

/**
 * Outcome of a RequestTask, on the network thread.
 */
public interface HttpCallback {

    void onResponse(ApiCall call, HttpResponse response);

    void onFailure(ApiCall call, IOException error);
}
