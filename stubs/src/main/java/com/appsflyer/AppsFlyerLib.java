// Stand-in for the AppsFlyer SDK's com.appsflyer.AppsFlyerLib (the registry does not serve the AppsFlyer SDK): keeps the conversion listener, contacts no attribution server.
package com.appsflyer;

import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    /** The registered conversion listener (the SDK's obfuscated field name, read by AppsFlyerLib$1). */
    static AppsFlyerConversionListener ͺ;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        ͺ = listener;
    }

    /** Stores a value in the SDK's preferences. */
    static void access$39500(Context context, String key, String value) {
        context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Hands app-open attribution data to the registered listener. */
    static void access$46800(Map<String, String> attributionData) {
        if (ͺ != null) {
            ͺ.onAppOpenAttribution(attributionData);
        }
    }
}
