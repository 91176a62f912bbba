package co.lorbemex.android.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the phone app's dialer with a number filled in (the end user places the call).
 */
public final class DialerUtils {

    private DialerUtils() {
    }

    public static void dial(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
