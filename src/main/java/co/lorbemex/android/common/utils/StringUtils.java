package co.lorbemex.android.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Reads the auth token, a JWT: header.payload.signature, each part base64url.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Three non-empty dot-separated parts.
     */
    public static boolean isValid(String token) {
        if (token == null) {
            return false;
        }
        String[] parts = token.split("\\.", -1);
        return parts.length == 3 && !parts[0].isEmpty() && !parts[1].isEmpty() && !parts[2].isEmpty();
    }

    /**
     * The decoded middle part (JSON text); null if it is not base64url.
     */
    public static String extractPayload(String token) {
        try {
            byte[] bytes = Base64.decode(token.split("\\.")[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
