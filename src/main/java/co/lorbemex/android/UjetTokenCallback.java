package co.lorbemex.android;

/**
 * Hands the host app's signed payload back to the SDK.
 */
public interface UjetTokenCallback {

    void onToken(String token);

    void onError();
}
