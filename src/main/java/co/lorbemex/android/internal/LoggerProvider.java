/*
 * Returns the Logger2 class itself rather than an instance, for callers of its static methods.
 */
package co.lorbemex.android.internal;

import co.lorbemex.android.libs.logging.Logger2;

/**
 * Hands out the SDK's logger.
 */
public final class LoggerProvider {

    private LoggerProvider() {
    }

    public static Class<Logger2> getLogger() {
        return Logger2.class;
    }
}
