package co.lorbemex.android.network.request.error;

/**
 * Failure reported by the server with a message.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
