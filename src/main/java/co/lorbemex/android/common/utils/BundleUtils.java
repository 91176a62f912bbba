package co.lorbemex.android.common.utils;

import android.os.Bundle;

/**
 * Push extras arrive as strings; ids are read from either a number or its text.
 */
public final class BundleUtils {

    private BundleUtils() {
    }

    /**
     * 0 when the key is missing or its value is not a number.
     */
    public static int getInt(Bundle bundle, String key) {
        Object value = bundle.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}
