/*
 * Builds the holder from UjetInternal's application context on first use, and again whenever the
 * held context is null. A call made before init is therefore retried once init has run.
 */
package co.lorbemex.android.internal;

import android.content.Context;

/**
 * The SDK's application context (null until Ujet.init has run).
 */
public final class SdkContext {

    private static SdkContext instance;

    public final Context context;

    private SdkContext(Context context) {
        this.context = context;
    }

    public static synchronized SdkContext getInstance() {
        if (instance == null || instance.context == null) {
            instance = new SdkContext(UjetInternal.getContext());
        }
        return instance;
    }
}
