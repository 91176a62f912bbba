/*
 * Static methods read device and app facts from Build, Settings, the package manager and
 * telephony. Instance methods need the Application given at construction and open the dialer, an
 * SMS app or a URL viewer through one shared start path.
 */
package com.jalnolin.android.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;

/**
 * Device facts (static) and the intents that hand a phone number or URL to another app.
 */
public class Util {

    private final Application mApplication;

    public Util(Application application) {
        mApplication = application;
    }

    public static boolean isEmailValid(CharSequence email) {
        // A null or empty value is rejected before the pattern runs, so the matcher never gets
        // null.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @SuppressLint("HardwareIds")
    public static String androidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** "versionName (versionCode)", or an empty string when the package is unknown. */
    public static String getAppVersionCodeAndName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // For example, versionName 2.1 and versionCode 45 give "2.1 (45)".
            return info.versionName + " (" + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Empty when there is no telephony service. The operator name itself can also be empty
        // when no network is registered.
        return manager != null ? manager.getNetworkOperatorName() : "";
    }

    public void callPhone(String phoneNumber) {
        // ACTION_DIAL only fills in the dialer, so the user still places the call and no call
        // permission is needed.
        start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)), null);
    }

    public void startSMSApp(String phoneNumber) {
        // smsto: opens a messaging app addressed to the number with no text filled in.
        start(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber)), null);
    }

    public void startWebIntent(String url) {
        startWebIntent(url, null);
    }

    public void startWebIntent(String url, Activity activity) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), activity);
    }

    private void start(Intent intent, Activity activity) {
        // A given Activity starts the intent in its own task.
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-activity context such as the Application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplication.startActivity(intent);
        }
    }
}
