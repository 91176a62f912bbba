package co.lorbemex.android.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short notices to the end user that outlive the screen that shows them.
 */
public final class NoticeUtils {

    private NoticeUtils() {
    }

    /**
     * Shown through the application context, so the notice stays up when the screen finishes
     * right after.
     */
    public static void show(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
}
