package co.lorbemex.android.common.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * One fingerprint prompt at a time. cancellationSignal cancels the running prompt; selfCancelled
 * tells the callback that the SDK cancelled it, so the resulting error is not shown.
 */
@TargetApi(Build.VERSION_CODES.M)
public final class FingerprintCanceller {

    final Context context;
    final FingerprintManager.AuthenticationCallback callback;
    public CancellationSignal cancellationSignal;
    public boolean selfCancelled;

    public FingerprintCanceller(Context context, FingerprintManager.AuthenticationCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void authenticate() {
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        if (manager == null) {
            return;
        }
        selfCancelled = false;
        cancellationSignal = new CancellationSignal();
        manager.authenticate(null, cancellationSignal, 0, callback, null);
    }
}
