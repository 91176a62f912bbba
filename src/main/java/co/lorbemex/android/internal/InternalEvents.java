package co.lorbemex.android.internal;

import co.lorbemex.android.libs.logging.Logger2;

/**
 * Marks a point the SDK reports at (sendEvents); this build has no reporting service, so it only logs.
 */
public final class InternalEvents {

    private InternalEvents() {
    }

    public static void sendEvents() {
        Logger2.trace("InternalEvents.sendEvents");
    }
}
