// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics (the registry does not serve Crashlytics): reports go nowhere.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

/**
 * Unlike Crashlytics, this stub records nothing; only the three-argument log prints, to logcat.
 */
public class Crashlytics extends Kit {
    public static void logException(Throwable throwable) {
    }

    public static void log(String message) {
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, String.valueOf(message));
    }

    public static void setUserIdentifier(String identifier) {
    }

    public static void setUserName(String name) {
    }

    public static void setUserEmail(String email) {
    }

    public static void setString(String key, String value) {
    }

    public static void setBool(String key, boolean value) {
    }
}
