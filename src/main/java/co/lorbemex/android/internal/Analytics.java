package co.lorbemex.android.internal;

import co.lorbemex.android.libs.logging.Logger2;

/**
 * Marks a point the SDK reports at (track); this build has no reporting service, so it only logs.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void track() {
        Logger2.trace("Analytics.track");
    }
}
