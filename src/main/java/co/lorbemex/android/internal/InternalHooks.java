package co.lorbemex.android.internal;

import co.lorbemex.android.libs.logging.Logger2;

/**
 * Marks a point the SDK reports at (check); this build has no reporting service, so it only logs.
 */
public final class InternalHooks {

    private InternalHooks() {
    }

    public static void check() {
        Logger2.trace("InternalHooks.check");
    }
}
