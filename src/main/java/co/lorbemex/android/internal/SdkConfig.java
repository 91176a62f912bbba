package co.lorbemex.android.internal;

import android.content.Context;
import android.content.SharedPreferences;

import co.lorbemex.android.R;
import co.lorbemex.android.UjetOption;

/**
 * The SDK's settings. baseUrl (the support server's API root) and companyId come from the
 * "co.lorbemex.android.config" preferences ("base_url", "company_id"), so a run can point the SDK
 * at a local stand-in; without them the defaults below apply.
 */
public final class SdkConfig {

    public static final String PREFERENCES = "co.lorbemex.android.config";
    public static final String DEFAULT_BASE_URL = "https://support.courier.example/api/v2/";
    public static final String DEFAULT_COMPANY_ID = "jalnolin";

    public final String baseUrl;
    public final String companyId;
    public final String defaultLanguage;
    public final String defaultPhoneNumber;
    public final double defaultFallbackNumberThreshold;
    public final boolean darkModeEnabled;
    public final int styleResId;

    SdkConfig(String baseUrl, String companyId, UjetOption option) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        this.companyId = companyId;
        this.defaultLanguage = option.getDefaultLanguage();
        this.defaultPhoneNumber = option.getFallbackPhoneNumber();
        this.defaultFallbackNumberThreshold = option.getPstnFallbackSensitivity();
        this.darkModeEnabled = option.isDarkModeEnabled();
        this.styleResId = R.style.UjetStyle;
    }

    static SdkConfig load(Context context, UjetOption option) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        return new SdkConfig(prefs.getString("base_url", DEFAULT_BASE_URL),
                prefs.getString("company_id", DEFAULT_COMPANY_ID), option);
    }
}
