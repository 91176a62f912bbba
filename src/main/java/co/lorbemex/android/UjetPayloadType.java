package co.lorbemex.android;

/**
 * What the host app is asked to sign: the end user's auth token, or the custom data of a call or
 * chat.
 */
public enum UjetPayloadType {
    AuthToken,
    CustomData
}
