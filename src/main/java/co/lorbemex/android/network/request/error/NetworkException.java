package co.lorbemex.android.network.request.error;

/**
 * The server could not be reached (connect failure or time out).
 */
public class NetworkException extends Exception {

    public NetworkException() {
        super("Network is unavailable");
    }
}
