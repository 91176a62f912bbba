/*
 * Scans the system's running-service list for an entry whose class name equals the given class's
 * name.
 */
package co.lorbemex.android.common.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Whether one of the SDK's services runs in this app.
 */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // MAX_VALUE asks for the whole list; this deprecated call reports only the caller's own
        // services on newer Android.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
