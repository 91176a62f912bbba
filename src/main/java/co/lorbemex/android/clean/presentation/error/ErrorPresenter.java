package co.lorbemex.android.clean.presentation.error;

import android.content.Context;
import android.widget.Toast;

import co.lorbemex.android.R;

/**
 * Shows a request error the caller does not handle itself: 1 network, 100 server (api), 101
 * token invalid. Called on the main thread.
 */
public class ErrorPresenter {

    private final Context context;

    public ErrorPresenter(Context context) {
        this.context = context.getApplicationContext();
    }

    public void show(int errorCode) {
        int message;
        if (errorCode == 1) {
            message = R.string.ujet_call_network_connection_lost;
        } else if (errorCode == 100) {
            message = R.string.ujet_error_server;
        } else {
            message = R.string.ujet_error_request;
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
