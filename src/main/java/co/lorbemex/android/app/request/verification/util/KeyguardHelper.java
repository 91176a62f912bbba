package co.lorbemex.android.app.request.verification.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

/**
 * Whether the device can verify its user (a secure lock screen), and the screen that asks for it.
 */
public final class KeyguardHelper {

    private final KeyguardManager keyguardManager;

    public KeyguardHelper(Context context) {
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

    @SuppressWarnings("deprecation")
    public Intent createConfirmIntent() {
        return keyguardManager == null ? null : keyguardManager.createConfirmDeviceCredentialIntent(null, null);
    }
}
