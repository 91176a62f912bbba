package co.lorbemex.android.data.constants;

/**
 * How the device can confirm its user for a verification request.
 */
public enum AuthMethod {
    FINGER_PRINT,
    DEVICE_LOCK,
    NONE
}
