package co.lorbemex.android.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.List;

/**
 * Facts about the host app.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info.labelRes == 0 ? String.valueOf(info.nonLocalizedLabel) : context.getString(info.labelRes);
    }

    /**
     * Whether the app's process runs in the foreground.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * Whether the given activity is on top of one of the app's tasks while the app is in the
     * foreground.
     */
    public static boolean isActivityForeground(Context context, Class<?> activityClass) {
        if (!isAppForeground(context)) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            ComponentName top = task.getTaskInfo().topActivity;
            if (top != null && top.getClassName().equals(activityClass.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts the host app back in front while the call goes on: the task of the given SDK screen is
     * moved behind the others, so the screen is kept, not finished.
     */
    public static void clearAppState(Activity activity) {
        activity.moveTaskToBack(true);
    }
}
