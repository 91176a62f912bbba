package co.lorbemex.android.network.request.error;

/**
 * Failure reported by the server with a message.
 */
public class TokenInvalidException extends Exception {

    public TokenInvalidException(String message) {
        super(message);
    }
}
