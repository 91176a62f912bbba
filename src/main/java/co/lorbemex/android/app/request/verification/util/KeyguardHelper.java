package co.lorbemex.android.app.request.verification.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;

import co.lorbemex.android.data.constants.AuthMethod;

/**
 * Whether the device can verify its user (a secure lock screen), and the screen that asks for it.
 */
public final class KeyguardHelper {

    private final KeyguardManager keyguardManager;
    private final Context context;

    public KeyguardHelper(Context context) {
        this.context = context;
        this.keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    public boolean isKeyguardSecure() {
        return keyguardManager != null && keyguardManager.isKeyguardSecure();
    }

    public boolean isDeviceSecure() {
        return keyguardManager != null && keyguardManager.isDeviceSecure();
    }

    /**
     * Sent with a new call or chat: the agent may ask the end user to verify themselves only when
     * the device can.
     */
    public boolean isVerifiable() {
        return isKeyguardSecure();
    }

    /**
     * Fingerprint when the device has a sensor with an enrolled finger, else the device lock when
     * the lock screen is secure, else none.
     */
    @SuppressWarnings("deprecation")
    public AuthMethod getAuthMethod() {
        FingerprintManager fingerprintManager =
                (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        try {
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected()
                    && fingerprintManager.hasEnrolledFingerprints()) {
                return AuthMethod.FINGER_PRINT;
            }
        } catch (SecurityException e) {
            // Without the fingerprint permission the device lock is used.
        }
        return isKeyguardSecure() ? AuthMethod.DEVICE_LOCK : AuthMethod.NONE;
    }

    @SuppressWarnings("deprecation")
    public Intent createConfirmIntent() {
        return keyguardManager == null ? null : keyguardManager.createConfirmDeviceCredentialIntent(null, null);
    }
}
