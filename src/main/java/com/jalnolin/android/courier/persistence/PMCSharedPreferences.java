/*
 * Persists the courier client's local state in one private SharedPreferences file: login
 * credentials, the environment base URL and the gRPC target derived from it, event paging tokens,
 * debug and onboarding flags, cached server models, geofence collections and referral data. Plain
 * values go through the typed SharedPreferences getters, each with its own default. Model objects,
 * sets and lists are turned into JSON with the injected Gson and parsed back with static
 * TypeTokens. Most writes use apply, which updates the in-memory copy at once and writes to disk
 * later. The environment setters, the override setters, the debug flag and the full wipe use
 * commit, so their change is on disk before they return. getFleetApiTarget and isProdEnv both read
 * the base URL through getJalnolinBaseUrl and compare it to the URL constants by prefix.
 */
package com.jalnolin.android.courier.persistence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnolin.android.courier.logging.AnyExtKt;
import com.jalnolin.android.courier.mapapp.MapAppManager;
import com.jalnolin.android.courier.model.CourierReferralCode;
import com.jalnolin.android.courier.model.JobInfo;
import com.jalnolin.android.courier.model.PMCGeofence;
import com.jalnolin.android.courier.model.PayoutInfo;
import com.jalnolin.android.courier.model.accountstatus.AccountStatus;
import com.jalnolin.android.courier.model.capabilities.Capabilities;
import com.jalnolin.android.courier.model.capabilities.MvrInformation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * All instances built in one process share one underlying SharedPreferences object, because
 * getSharedPreferences returns a single instance per file name. A value written through one
 * instance is therefore visible through another right away.
 */
public class PMCSharedPreferences {
    /**
     * Relative article and category paths with no scheme or host, unlike the full URLs that
     * follow.
     */
    public static final String PREPAID_CARD_ACTIVATION_FULL_PATH_NEW = "articles/360001093986-How-to-activate-your-prepaid-card";
    public static final String EARNINGS_SUPPORT_PATH = "lists/203280448-category-Earnings";
    public static final String URL_HELP_CENTER_PROMOTIONS = "https://support.courierapp.example/fleet/articles/228603028-article-How-do-bonuses-and-incentives-work";
    public static final String URL_HELP_CENTER_NEW_PROD = "https://support.courierapp.example/fleet";
    public static final String URL_HELP_CENTER_NEW_STAGE = "https://support-stage.courierapp.example/fleet";
    public static final String SHOPIFY_BASE_URL = "https://store.courierapp.example";
    /**
     * This and the second fallback cart URL below are built by appending a cart path to the store
     * base constant, so editing that base changes both.
     */
    public static final String STRIPE_FALLBACK_REPLACEMENT_URL = SHOPIFY_BASE_URL + "/cart/14559700385905:1";
    public static final String FLEET_RESOURCES_PROD = "https://fleet-resources.courierapp.example";
    public static final String FLEET_RESOURCES_STAGE = "https://fleet-resources-stage.courierapp.example";
    public static final String PEX_FALLBACK_REPLACEMENT_URL = SHOPIFY_BASE_URL + "/cart/42047072902:1";
    public static final String JALNOLIN_HOST = "courierapp.example";
    /**
     * getFleetApiTarget matches this host anywhere in the base URL, not only as a prefix, and maps
     * any such URL to the stage gRPC target.
     */
    public static final String POSTMATED_HOST = "couriertest.example";
    /**
     * Same string as DEFAULT_BASE_URL. getFleetApiTarget tests the base URL against this constant,
     * while isProdEnv tests getDefaultBaseProdUrl, so the two must stay equal for both to agree on
     * production.
     */
    public static final String PROD_URL = "https://fleet-api.courierapp.example";
    public static final String VERSION_1 = "/v1";

    /**
     * Name of the on-disk preferences file that holds every key below; changing it would start
     * from an empty file.
     */
    public static final String SHARED_PREFERENCES_NAME = "jalnolin_preferences";
    /**
     * The key strings are the names stored on disk. Renaming a constant is harmless, but changing
     * its string value leaves existing stored values unreachable.
     */
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PREVIOUS_EMAIL = "previous_email";
    private static final String KEY_API_KEY = "api_key";
    private static final String KEY_ENABLE_BUBBLE_NOTIFICATION = "enable_bubble_notification";
    /**
     * The stored key string does not match the constant's name; the string is what the file holds,
     * so it has to stay as written.
     */
    private static final String KEY_ACTIVATION_CHECKLIST_EST_COMPLETION_TIME_MS =
        "activation_checklist_current_type_start_ms";
    private static final String KEY_ACTIVATION_CHECKLIST_LAST_COMPLETED_TYPE =
        "activation_checklist_last_completed_type";


    /**
     * Holds the environment base URL. A missing or empty value falls back to the production
     * default in getJalnolinBaseUrl.
     */
    private static final String BASE_URL_KEY = "base_url";
    /**
     * Event paging state. The last uuid and the current token are written and cleared together,
     * while the next token is written on its own and copied into the current one by
     * incrementEventCurrentToken.
     */
    private static final String KEY_EVENT_LAST_UUID = "event_last_uuid";
    private static final String KEY_EVENT_CURRENT_PAGE_TOKEN = "event_current_page_token";
    private static final String KEY_EVENT_NEXT_PAGE_TOKEN = "event_next_page_token";
    private static final String BY_PASS_REGISTRATION = "by_pass_registration_2";
    private static final String KEY_FIRST_TIME_FLOW = "first_time_flow";
    private static final String KEY_DEVICE_UUID = "device_uuid";
    private static final String GCM_TOKEN = "gcm_token";
    private static final String SERVER_RECEIVED_GCM_TOKEN = "server_received_gcm_token";
    private static final String PICKUP_IMMINENT_BYPASS = "pickup_imminent_bypass";
    private static final String DROPOFF_IMMINENT_BYPASS = "dropoff_imminent_bypass";
    private static final String FORCE_CURBSIDE_PICKUP = "force_curbside_pickup";
    private static final String SMS_VERIFICATION_ENTERED_PHONE_NUMBER = "sms_verification_entered_phone_number";
    private static final String SMS_VERIFICATION_METHOD_OVERRIDE = "sms_verification_method_override";
    private static final String DROPOFF_TIMER_OVERRIDE = "dropoff_timer_override";
    private static final String LEAK_CANARY_ENABLED = "leak_canary_enabled";

    private static final String KEY_INCOMING_REFERRAL_CODE = "incoming_referral_code";
    private static final String KEY_INCOMING_REFERRAL_CODE_PROMO_UUID = "incoming_promo_uuid";
    private static final String KEY_INCOMING_REFERRAL_CODE_REFERRING_IDENTITY = "incoming_referring_identity";
    private static final String KEY_REFERRAL_CODE = "referral_code";
    private static final String KEY_REFERRAL_CODE_HASH = "referral_code_hash";
    private static final String KEY_REFERRAL_CODE_BRANCH_LINK = "referral_code_branch_link";
    /**
     * Version stamped next to the stored branch link. getReferralBranchLink treats any stored
     * version below the current one as outdated, including the default of 0 that a missing key
     * reads as.
     */
    private static final int REFERRAL_FLOW_CURRENT_VERSION = 1;
    private static final int REFERRAL_FLOW_DEFAULT_VERSION = 0;
    private static final String KEY_REFERRAL_FLOW_VERSION = "referral_flow_version";

    private static final String KEY_VIRTUAL_TOUR_DELIVERIES = "virtual_tour_deliveries";
    private static final String KEY_VIRTUAL_TOUR_EARNINGS = "virtual_tour_earnings";

    /**
     * A non-empty value under this key takes precedence over the base-URL-derived targets below,
     * which are host:port strings returned as they are.
     */
    private static final String KEY_FLEET_API_OVERRIDE_TARGET = "fleet_api_override_target";
    private static final String PROD_FLEET_API_TARGET = "fleet-api-grpc.prod.us-west-1.courierapp.example:443";
    private static final String STAGE_FLEET_API_TARGET = "fleet-api-grpc.stage.us-west-2.courierapp.example:443";

    private static final String KEY_JWT_AUTH_TOKEN = "jwt_token";

    /**
     * Production default used when no base URL is stored; getDefaultBaseProdUrl also returns it.
     */
    private static final String DEFAULT_BASE_URL = "https://fleet-api.courierapp.example";
    private static final String KEY_BYPASS_VEHICLE_PROFILE_GO_ONLINE_WARNING =
        "bypass_vehicle_profile_go_online_warning";

    /**
     * Scheme and host are kept separate so getFleetDashboardScheme and getFleetDashboardHost can
     * return the parts. The combined URL feeds the prefix checks and getFleetDashboardUrl.
     */
    private static final String LEGACY_PROD_SCHEME = "https";
    private static final String LEGACY_PROD_HOST = "fleet.courierapp.example";
    private static final String LEGACY_PROD_URL = LEGACY_PROD_SCHEME + "://" + LEGACY_PROD_HOST;

    private static final String LEGACY_STAGE_SCHEME = "https";
    private static final String LEGACY_STAGE_HOST = "fleet-stage.courierapp.example";
    private static final String LEGACY_STAGE_URL = LEGACY_STAGE_SCHEME + "://" + LEGACY_STAGE_HOST;

    private static final String STAGE_URL = "https://fleet-stage-api.courierapp.example";

    private static final String KEY_LAST_USED_MAP_APP = "last_used_map_app";

    /**
     * Deprecated flag that this class only reads and removes.
     */
    private static final String KEY_GEOFENCES_ADDED= "geofences_added_0";

    /**
     * The active and pending-addition keys hold sets of geofence objects as JSON. The
     * pending-removal key holds a set of uuid strings, and the triggering key holds an ordered
     * list of uuid strings.
     */
    private static final String KEY_GEOFENCES_ACTIVE_GEOFENCES = "geofences_active_geofences_0";
    private static final String KEY_GEOFENCES_PENDING_ADDITION_GEOFENCES = "geofences_pending_geofences_0";
    private static final String KEY_GEOFENCES_PENDING_REMOVAL_GEOFENCES = "geofences_pending_removal_geofences_0";
    private static final String KEY_TRIGGERING_GEOFENCES = "triggering_geofences_0";

    /**
     * Cached server models, each stored under its key as the JSON string Gson produces.
     */
    private final static String ACCOUNT_STATUS = "account_status";
    private final static String CAPABILITIES = "capabilities";
    private final static String KEY_JOB_INFO = "job_info";
    private final static String MVR_INFORMATION = "mvr_information";
    private final static String KEY_PAYOUT_INFO = "payout_info";
    private final static String KEY_HAS_ADDED_INSTANT_PAY_PAYOUT_METHOD = "has_added_instant_pay_payout_method";

    /**
     * TypeTokens keep the full generic types Gson needs to rebuild collections with typed
     * elements, which a plain class literal loses to erasure. They are built once and shared by
     * all instances.
     */
    private static final Type PMC_GEOFENCE_LIST_TYPE = new TypeToken<HashSet<PMCGeofence>>() {}.getType();
    private static final Type TRIGGERING_GEOFENCE_LIST_TYPE = new TypeToken<ArrayList<String>>() {}.getType();
    private static final Type PENDING_REMOVAL_GEOFENCE_LIST_TYPE = new TypeToken<HashSet<String>>() {}.getType();
    private static final Type JOB_INFO_MAP_TYPE = new TypeToken<HashMap<String, JobInfo>>() {}.getType();
    /**
     * Backing store for every key, assigned once in the constructor.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Injected Gson used for every JSON write and read, so its configuration decides how the
     * stored models look.
     */
    private Gson mGson;

    public PMCSharedPreferences(Context context, Gson gson) {
        // Using the application context means this object keeps no reference to a shorter-lived
        // context such as an Activity. MODE_PRIVATE limits the file to this app.
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(
                PMCSharedPreferences.SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE);

        mGson = gson;
    }

    /**
     * Putting null for a key removes it, so afterwards isLoggedIn is false. The previous email is
     * left in place for getPreviousEmail.
     */
    public void clearEmailAndApiKey() {
        mSharedPreferences.edit()
                .putString(KEY_EMAIL, null)
                .putString(KEY_API_KEY, null)
                .apply();
    }

    /**
     * Saves the latest user's email and api key.
     * Also saves an additional copy of the email as the previous email.
     */
    public void setEmailAndApiKey(String email, String apiKey) {
        // The three values go into one editor and are applied together, so readers never see a new
        // email paired with an old api key.
        mSharedPreferences.edit()
                .putString(KEY_EMAIL, email)
                .putString(KEY_PREVIOUS_EMAIL, email)
                .putString(KEY_API_KEY, apiKey)
                .apply();
    }

    /**
     * Gson returns null for a null input string, so a missing key yields null without an explicit
     * check.
     */
    public MapAppManager.MapApp getLastUsedMapApp() {
        String mapApp = mSharedPreferences.getString(KEY_LAST_USED_MAP_APP, null);
        return mGson.fromJson(mapApp, MapAppManager.MapApp.class);
    }

    /**
     * Saving null stores the JSON text null, which getLastUsedMapApp parses back to null.
     */
    public void setLastUsedMapApp(MapAppManager.MapApp mapApp) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_LAST_USED_MAP_APP, mGson.toJson(mapApp));
        editor.apply();
    }

    public String getEmail() {
        return mSharedPreferences.getString(KEY_EMAIL, null);
    }

    public String getApiKey() {
        return mSharedPreferences.getString(KEY_API_KEY, null);
    }

    /**
     * Both values must be present; after clearEmailAndApiKey each read returns null and this is
     * false.
     */
    public boolean isLoggedIn() {
        String email = getEmail();
        String apiKey = getApiKey();
        return email != null && apiKey != null;
    }

    /**
     * Defaults to an empty string rather than null, and survives clearEmailAndApiKey.
     */
    public String getPreviousEmail() {
        return mSharedPreferences.getString(KEY_PREVIOUS_EMAIL, "");
    }

    /**
     * Defaults to true, so a fresh install or a wiped file reports the first-time flow until false
     * is stored.
     */
    public boolean isFirstTimeFlow() {
        return mSharedPreferences.getBoolean(KEY_FIRST_TIME_FLOW, true);
    }

    public void setFirstTimeFlow(boolean firstTimeFlow) {
        mSharedPreferences.edit().putBoolean(KEY_FIRST_TIME_FLOW, firstTimeFlow).apply();
    }

    /**
     * Unlike getJalnolinBaseUrl, this returns a stored empty string as it is; only a missing key
     * falls back to the production default.
     */
    public String getStoredBaseUrl() {
        return mSharedPreferences.getString(BASE_URL_KEY, DEFAULT_BASE_URL);
    }

    // Return the override set in internal tools, else the Grpc gateway corresponding to the current
    // base url. Default to prod endpoint.
    public String getFleetApiTarget() {
        String override = mSharedPreferences.getString(KEY_FLEET_API_OVERRIDE_TARGET, null);
        // An empty override is treated like no override, so a stored empty string falls through to
        // the base URL checks.
        if (!TextUtils.isEmpty(override)) {
            return override;
        }
        String baseUrl = getJalnolinBaseUrl();
        // Production prefixes are checked first. Example: the stage API URL fails both production
        // prefixes, matches the stage prefix and yields the stage target. A URL that matches no
        // known prefix and lacks the test host reaches the final branch and yields the production
        // target.
        if (baseUrl.startsWith(PROD_URL) || baseUrl.startsWith(getLegacyProdJalnolinUrl())) {
            return PROD_FLEET_API_TARGET;
        } else if (baseUrl.startsWith(getDefaultBaseStageUrl()) ||  baseUrl.startsWith(getLegacyStageJalnolinUrl()) ||
            baseUrl.contains(POSTMATED_HOST)) {
            return STAGE_FLEET_API_TARGET;
        }
        else {
            return PROD_FLEET_API_TARGET;
        }
    }

    public String getFleetDashboardUrl() {
        // Only the legacy URLs are returned, chosen by isProdEnv. A base URL matching no
        // production prefix, including a custom one, selects the legacy stage URL.
        return isProdEnv() ? getLegacyProdJalnolinUrl() : getLegacyStageJalnolinUrl();
    }

    public String getFleetDashboardScheme() {
        return isProdEnv() ? LEGACY_PROD_SCHEME : LEGACY_STAGE_SCHEME;
    }

    public String getFleetDashboardHost() {
        return isProdEnv() ? LEGACY_PROD_HOST : LEGACY_STAGE_HOST;
    }

    public boolean isProdEnv() {
        // Only the two production prefixes count here. Example: a base URL on an unrelated host is
        // not production, so the dashboard getters pick stage, while getFleetApiTarget still
        // routes that URL to the production gRPC target.
        String baseUrl = getJalnolinBaseUrl();
        return baseUrl.startsWith(getDefaultBaseProdUrl()) || baseUrl.startsWith(getLegacyProdJalnolinUrl());
    }

    public ArrayList<String> getAllBaseUrl() {
        // Builds a new list on each call, with production first and stage second; the legacy URLs
        // are not included.
        ArrayList<String> baseUrlList = new ArrayList<>();
        baseUrlList.add(getDefaultBaseProdUrl());
        baseUrlList.add(getDefaultBaseStageUrl());
        return baseUrlList;
    }

    public String getJalnolinBaseUrl() {
        // The default covers a missing key and the empty check covers a stored empty string, so
        // the result is never empty. A stored null cannot occur, because putString with null
        // removes the key.
        String baseUrl = mSharedPreferences.getString(BASE_URL_KEY, getDefaultBaseProdUrl());
        if (TextUtils.isEmpty(baseUrl)) {
            return getDefaultBaseProdUrl();
        } else {
            return baseUrl;
        }
    }

    @SuppressLint("ApplySharedPref")
    public void setJalnolinBaseUrl(String jalnolinBaseUrl) {
        // A null argument removes the key, after which reads return the production default.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(BASE_URL_KEY, jalnolinBaseUrl);
        // commit writes to disk synchronously and blocks the calling thread until it finishes; the
        // annotation silences the lint warning about that.
        editor.commit();
    }

    public String getDeviceUuid() {
        // The id is created lazily on the first call and kept until the file is wiped.
        if (!mSharedPreferences.contains(KEY_DEVICE_UUID)) {
            String uuid = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(KEY_DEVICE_UUID, uuid);
            editor.apply();
        }
        // apply updates the in-memory map before returning, so this read already sees a newly
        // generated id even though the disk write may still be pending.
        return mSharedPreferences.getString(KEY_DEVICE_UUID, null);
    }

    public void setLastEventInfo(String lastEventUuid, long lastEventAt, String currentPageToken) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Only the uuid and the current page token are written; the next page token is left
        // unchanged.
        editor.putString(KEY_EVENT_LAST_UUID, lastEventUuid);
        editor.putString(KEY_EVENT_CURRENT_PAGE_TOKEN, currentPageToken);
        editor.apply();
    }

    public void clearLastEventInfo() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(KEY_EVENT_LAST_UUID);
        // After removal both getters return empty strings. The next page token key is not removed
        // here.
        editor.remove(KEY_EVENT_CURRENT_PAGE_TOKEN);
        editor.apply();
    }

    public void setEventNextPageToken(String token) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_EVENT_NEXT_PAGE_TOKEN, token);
        editor.apply();
    }

    public String incrementEventCurrentToken() {
        // Promotes the stored next token to the current one and returns it. The next token is not
        // cleared, so two calls without setEventNextPageToken return the same value. With no next
        // token stored, both the result and the new current token are the empty string.
        String nextPageToken = mSharedPreferences.getString(KEY_EVENT_NEXT_PAGE_TOKEN, "");
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_EVENT_CURRENT_PAGE_TOKEN, nextPageToken);
        editor.apply();
        return nextPageToken;
    }

    public String getLastEventUuid() {
        return mSharedPreferences.getString(KEY_EVENT_LAST_UUID, "");
    }

    public String getEventCurrentPageToken() {
        return mSharedPreferences.getString(KEY_EVENT_CURRENT_PAGE_TOKEN, "");
    }

    public boolean isByPassRegistration() {
        return mSharedPreferences.getBoolean(BY_PASS_REGISTRATION, false);
    }

    public void setByPassRegistration(boolean isByPassRegistration) {
        mSharedPreferences.edit().putBoolean(BY_PASS_REGISTRATION, isByPassRegistration).apply();
    }

    public boolean getVirtualTourDeliveriesCompleted() {
        // Each tour flag can only be set to true here. clearVirtualTourState removes both keys, so
        // they read false again.
        return mSharedPreferences.getBoolean(KEY_VIRTUAL_TOUR_DELIVERIES, false);
    }

    public void setVirtualTourDeliveriesCompleted() {
        mSharedPreferences.edit().putBoolean(KEY_VIRTUAL_TOUR_DELIVERIES, true).apply();
    }

    public boolean getVirtualTourEarningsCompleted() {
        return mSharedPreferences.getBoolean(KEY_VIRTUAL_TOUR_EARNINGS, false);
    }

    public void setVirtualTourEarningsCompleted() {
        mSharedPreferences.edit().putBoolean(KEY_VIRTUAL_TOUR_EARNINGS, true).apply();
    }

    public void clearVirtualTourState() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(KEY_VIRTUAL_TOUR_DELIVERIES);
        editor.remove(KEY_VIRTUAL_TOUR_EARNINGS);
        editor.apply();
    }

    // False by default. If false, this indicates the courier opted out of bubble messaging,
    // and we should stop showing them bubble notifications
    public boolean getEnableBubbleNotification() {
        return mSharedPreferences.getBoolean(KEY_ENABLE_BUBBLE_NOTIFICATION, false);
    }

    public void setEnableBubbleNotification(Boolean enable) {
        // The Boolean argument is unboxed for putBoolean, so a null value throws instead of being
        // stored.
        mSharedPreferences.edit().putBoolean(KEY_ENABLE_BUBBLE_NOTIFICATION, enable).apply();
    }

    public void clearEnableBubbleNotification() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Removing the key makes reads fall back to the false default rather than storing false.
        editor.remove(KEY_ENABLE_BUBBLE_NOTIFICATION);
        editor.apply();
    }

    public long getActivationChecklistEstCompletionTimeMs() {
        // -1 is returned when nothing is stored and marks an unset time.
        return mSharedPreferences.getLong(KEY_ACTIVATION_CHECKLIST_EST_COMPLETION_TIME_MS, -1);
    }

    public void setActivationChecklistEstCompletionTimeMs(Long estimatedCompletionTimeMs) {
        // The boxed Long is unboxed for putLong, so a null argument throws.
        mSharedPreferences.edit().putLong(KEY_ACTIVATION_CHECKLIST_EST_COMPLETION_TIME_MS,
            estimatedCompletionTimeMs).apply();
    }

    public String getActivationChecklistLastCompletedType() {
        return mSharedPreferences.getString(KEY_ACTIVATION_CHECKLIST_LAST_COMPLETED_TYPE,
            null);
    }

    public void setActivationChecklistLastCompletedType(String earliestType) {
        mSharedPreferences.edit().putString(KEY_ACTIVATION_CHECKLIST_LAST_COMPLETED_TYPE,
            earliestType).apply();
    }

    public void clearActivationStatusProperties() {
        // Removes both checklist keys in one edit, so the getters return -1 and null again.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(KEY_ACTIVATION_CHECKLIST_EST_COMPLETION_TIME_MS);
        editor.remove(KEY_ACTIVATION_CHECKLIST_LAST_COMPLETED_TYPE);
        editor.apply();
    }

    public String getSMSVerificationMethodOverride() {
        // Returns an empty string when no override is stored.
        return mSharedPreferences.getString(SMS_VERIFICATION_METHOD_OVERRIDE, "");
    }

    public void setSMSVerificationMethodOverride(String smsMethod) {
        mSharedPreferences.edit().putString(SMS_VERIFICATION_METHOD_OVERRIDE, smsMethod).apply();
    }

    public boolean isDropoffImminentBypassed() {
        return mSharedPreferences.getBoolean(DROPOFF_IMMINENT_BYPASS, false);
    }

    public void setDropoffImminentBypass(boolean bypass) {
        mSharedPreferences.edit().putBoolean(DROPOFF_IMMINENT_BYPASS, bypass).apply();
    }

    public boolean isPickupImminentBypassed() {
        return mSharedPreferences.getBoolean(PICKUP_IMMINENT_BYPASS, false);
    }

    public void setPickupImminentBypassed(boolean bypass) {
        mSharedPreferences.edit().putBoolean(PICKUP_IMMINENT_BYPASS, bypass).apply();
    }

    public boolean isCurbsidePickupForced() {
        return mSharedPreferences.getBoolean(FORCE_CURBSIDE_PICKUP, false);
    }

    public void setCurbsidePickupForced(boolean forced) {
        mSharedPreferences.edit().putBoolean(FORCE_CURBSIDE_PICKUP, forced).apply();
    }

    public boolean isDropoffTimerOverridden() {
        // Tests presence, not value. A stored override of 0 still counts as overridden, and
        // getDropoffTimerOverride also returns 0 when nothing is stored, so this check is the only
        // way to tell those cases apart.
        return mSharedPreferences.contains(DROPOFF_TIMER_OVERRIDE);
    }

    public long getDropoffTimerOverride() {
        return mSharedPreferences.getLong(DROPOFF_TIMER_OVERRIDE, 0);
    }

    public void setDropoffTimerOverride(long timeout) {
        mSharedPreferences.edit().putLong(DROPOFF_TIMER_OVERRIDE, timeout).apply();
    }

    public void clearDropoffTimerOverride() {
        // Removing the key makes isDropoffTimerOverridden false again.
        mSharedPreferences.edit().remove(DROPOFF_TIMER_OVERRIDE).apply();
    }

    public void setLatestGcmRegToken(String token) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(GCM_TOKEN, token);
        editor.apply();
    }

    public String getLatestGcmRegToken() {
        return mSharedPreferences.getString(GCM_TOKEN, "");
    }

    public void setServerReceivedGcmRegToken(String token) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Stored under a separate key from the latest token. Both getters default to an empty
        // string, so before either is written the two read as equal.
        editor.putString(SERVER_RECEIVED_GCM_TOKEN, token);
        editor.apply();
    }

    public String getServerReceivedGcmToken() {
        return mSharedPreferences.getString(SERVER_RECEIVED_GCM_TOKEN, "");
    }

    public void setAccountStatus(final AccountStatus status) {
        // Gson turns a null status into the JSON text null, which getAccountStatus parses back to
        // null, so saving null reads back like a missing value.
        mSharedPreferences.edit().putString(ACCOUNT_STATUS, mGson.toJson(status)).apply();
    }

    public AccountStatus getAccountStatus() {
        String statusJson = mSharedPreferences.getString(ACCOUNT_STATUS, null);
        // The null check covers a missing key. A malformed stored string is not caught here, and
        // Gson's parse exception reaches the caller.
        return statusJson == null
            ? null : mGson.fromJson(statusJson, AccountStatus.class);
    }

    public void setSmsVerificationEnteredPhoneNumber(final String phoneNumber) {
        mSharedPreferences.edit().putString(SMS_VERIFICATION_ENTERED_PHONE_NUMBER, phoneNumber).apply();
    }

    public String getSmsVerificationEnteredPhoneNumber() {
        return mSharedPreferences.getString(SMS_VERIFICATION_ENTERED_PHONE_NUMBER, null);
    }

    public void setPayoutInfo(final PayoutInfo payoutInfo) {
        mSharedPreferences.edit().putString(KEY_PAYOUT_INFO, mGson.toJson(payoutInfo)).apply();
    }

    public PayoutInfo getPayoutInfo() {
        String payoutInfoJson = mSharedPreferences.getString(KEY_PAYOUT_INFO, null);
        // Same read pattern as getAccountStatus: null for a missing key or for stored JSON null.
        return payoutInfoJson == null
            ? null : mGson.fromJson(payoutInfoJson, PayoutInfo.class);
    }

    public void setHasAddedInstantPayPayoutMethod(boolean hasAddedPayoutMethod) {
        mSharedPreferences.edit().putBoolean(KEY_HAS_ADDED_INSTANT_PAY_PAYOUT_METHOD, hasAddedPayoutMethod).apply();
    }

    public boolean hasAddedInstantPayPayoutMethod() {
        // Reads false until setHasAddedInstantPayPayoutMethod stores a value.
        return mSharedPreferences.getBoolean(KEY_HAS_ADDED_INSTANT_PAY_PAYOUT_METHOD, false);
    }

    public Capabilities getCapabilities() {
        String capabilitiesJson = mSharedPreferences.getString(CAPABILITIES, null);
        // Returns null when no capabilities have been stored; a parse failure is not caught here.
        return capabilitiesJson == null
            ? null : mGson.fromJson(capabilitiesJson, Capabilities.class);
    }

    public void setCapabilities(Capabilities capabilities) {
        mSharedPreferences.edit().putString(CAPABILITIES, mGson.toJson(capabilities)).apply();
    }

    public MvrInformation getMvrInformation() {
        String mvrInformationJson = mSharedPreferences.getString(MVR_INFORMATION, null);
        // Returns null for a missing key, and stored JSON null also parses to null.
        return mvrInformationJson == null
            ? null : mGson.fromJson(mvrInformationJson, MvrInformation.class);
    }

    public void setMvrInformation(MvrInformation mvrInformation) {
        mSharedPreferences.edit().putString(MVR_INFORMATION, mGson.toJson(mvrInformation)).apply();
    }

    @SuppressLint("ApplySharedPref")
    public void clearPreferences() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.clear();
        // Synchronous wipe of every key in this file: login, device uuid, base URL and flags.
        // Afterwards getJalnolinBaseUrl returns the prod default and getDeviceUuid makes a new
        // id.
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void setLeakCanaryEnabled(boolean enabled) {
        // commit puts the flag on disk before returning; the getter defaults to false.
        mSharedPreferences.edit().putBoolean(LEAK_CANARY_ENABLED, enabled).commit();
    }

    public void saveJobInfoJson(String jobInfoJson) {
        // Catch any json persistence parsing or writing issues.
        try {
            // The caller's string is stored unchecked and is only parsed when getJobInfoJson reads
            // it. Passing null removes the key.
            mSharedPreferences.edit()
                    .putString(KEY_JOB_INFO, jobInfoJson)
                    .apply();
        } catch (Exception e) {
            AnyExtKt.logRemoteNonFatal(this,"Shared Preferences - Job Write Error", e);
        }
    }

    public HashMap<String, JobInfo> getJobInfoJson() {
        // Catch any json persistence parsing or writing issues.
        try {
            String jobInfoJson =  mSharedPreferences.getString(KEY_JOB_INFO, null);
            // A missing key gives Gson a null string, which it returns as null.
            return mGson.fromJson(jobInfoJson, JOB_INFO_MAP_TYPE);
        } catch (Exception e) {
            AnyExtKt.logRemoteNonFatal(this,"Shared Preferences - Job Read Error", e);
            // A stored string that fails to parse is erased before returning null, so the next
            // read finds no key instead of failing again.
            saveJobInfoJson(null);
            return null;

        }
    }

    public void saveAddedGeofences(Set<PMCGeofence> geofencesToAdd) {
        // Replaces the whole active set; there is no per-item add, so callers pass the full set
        // each time.
        mSharedPreferences.edit()
                .putString(KEY_GEOFENCES_ACTIVE_GEOFENCES, mGson.toJson(geofencesToAdd))
                .apply();
    }

    public void clearAddedGeofences() {
        mSharedPreferences.edit()
                .remove(KEY_GEOFENCES_ACTIVE_GEOFENCES)
                .apply();
    }

    public Set<PMCGeofence> getAddedGeofences() {
        // An empty set is returned for a missing key, filtered of null uuids by getPmcGeofences.
        return getPmcGeofences(KEY_GEOFENCES_ACTIVE_GEOFENCES);
    }

    public void savePendingAdditionGeofences(Set<PMCGeofence> geofencesToAdd) {
        mSharedPreferences.edit()
                .putString(KEY_GEOFENCES_PENDING_ADDITION_GEOFENCES, mGson.toJson(geofencesToAdd))
                .apply();
    }

    public void clearPendingAdditionGeofences() {
        mSharedPreferences.edit()
                .remove(KEY_GEOFENCES_PENDING_ADDITION_GEOFENCES)
                .apply();
    }

    public Set<PMCGeofence> getPendingAdditionGeofences() {
        return getPmcGeofences(KEY_GEOFENCES_PENDING_ADDITION_GEOFENCES);
    }

    public void savePendingRemovalGeofences(Set<String> geofencesToRemove) {
        // Stores uuid strings rather than geofence objects, so a pending removal needs only the
        // id.
        mSharedPreferences.edit()
                .putString(KEY_GEOFENCES_PENDING_REMOVAL_GEOFENCES, mGson.toJson(geofencesToRemove))
                .apply();
    }

    public void clearPendingRemovalGeofences() {
        mSharedPreferences.edit()
                .remove(KEY_GEOFENCES_PENDING_REMOVAL_GEOFENCES)
                .apply();
    }

    public Set<String> getPendingRemovalGeofences() {
        String pendingGeofencesRemovalJson = mSharedPreferences.getString(KEY_GEOFENCES_PENDING_REMOVAL_GEOFENCES, "");
        // A missing key gives a new empty set. Otherwise Gson rebuilds a HashSet of strings, so
        // repeated uuids in the JSON collapse into one.
        if (TextUtils.isEmpty(pendingGeofencesRemovalJson)) {
            return new HashSet<>();
        } else {
            return mGson.fromJson(pendingGeofencesRemovalJson,
                    PENDING_REMOVAL_GEOFENCE_LIST_TYPE);
        }
    }

    private Set<PMCGeofence> getPmcGeofences(String key) {
        // Shared reader for both geofence-object keys. Example: stored JSON for three geofences,
        // one with a null uuid, parses into a set of three and returns a new set of two. An empty
        // or missing key returns an empty set without calling Gson.
        String addedGeofencesJson = mSharedPreferences.getString(key, "");
        if (TextUtils.isEmpty(addedGeofencesJson)) {
            return new HashSet<>();
        } else {
            Set<PMCGeofence> geosFromPrefs = mGson.fromJson(addedGeofencesJson, PMC_GEOFENCE_LIST_TYPE);

            // Drop all geofences with null uuids
            Set<PMCGeofence> properGeofences = new HashSet<>();
            for (PMCGeofence geo : geosFromPrefs) {
                if (geo.getUuid() != null) {
                    properGeofences.add(geo);
                }
            }
            return properGeofences;
        }
    }

    @Deprecated
    public void clearGeofencesAdded() {
        // This class has no setter for the flag, so after removal areGeofencesAdded reads false.
        mSharedPreferences.edit()
                .remove(KEY_GEOFENCES_ADDED)
                .apply();
    }

    @Deprecated
    public boolean areGeofencesAdded() {
        return mSharedPreferences.getBoolean(KEY_GEOFENCES_ADDED, false);
    }

    public void saveTriggeringGeofences(List<String> geofenceUuids) {
        // Stored as a list, unlike the geofence sets, so the order and any repeated uuids are kept
        // through Gson.
        mSharedPreferences.edit()
                .putString(KEY_TRIGGERING_GEOFENCES, mGson.toJson(geofenceUuids))
                .apply();
    }

    public void clearTriggeringGeofences() {
        mSharedPreferences.edit()
                .remove(KEY_TRIGGERING_GEOFENCES)
                .apply();
    }

    public List<String> getTriggeringGeofences() {
        String triggeringGeofencesJson = mSharedPreferences.getString(KEY_TRIGGERING_GEOFENCES, "");
        // A missing key gives a new empty ArrayList; stored JSON is rebuilt as an ArrayList of
        // strings.
        if (TextUtils.isEmpty(triggeringGeofencesJson)) {
            return new ArrayList<>();
        } else {
            return mGson.fromJson(triggeringGeofencesJson, TRIGGERING_GEOFENCE_LIST_TYPE);
        }
    }

    public boolean isLeakCanaryEnabled() {
        return mSharedPreferences.getBoolean(LEAK_CANARY_ENABLED, false);
    }

    public void saveReferralCode(CourierReferralCode courierReferralCode) { //Save if not already exists or different
        // The write is decided by hashCode alone, with -1 standing for no stored hash. Example:
        // the first save finds -1, writes the JSON and the hash, and drops the branch link. A
        // later save of a code with the same hashCode finds a match and leaves everything
        // untouched, including any branch link saved since.
        if (mSharedPreferences.getInt(KEY_REFERRAL_CODE_HASH, -1) != courierReferralCode.hashCode()) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(KEY_REFERRAL_CODE, mGson.toJson(courierReferralCode));
            editor.putInt(KEY_REFERRAL_CODE_HASH, courierReferralCode.hashCode());
            editor.remove(KEY_REFERRAL_CODE_BRANCH_LINK); //We need to remove the old link because the code has changed
            editor.apply();
        }
    }

    public CourierReferralCode getReferralCode() {
        String courierReferralCodeJson = mSharedPreferences.getString(KEY_REFERRAL_CODE, null);
        return courierReferralCodeJson == null
            ? null : mGson.fromJson(courierReferralCodeJson, CourierReferralCode.class);
    }

    public void saveReferralBranchLink(String branchLink) {
        // Stamps the current flow version alongside the link, so getReferralBranchLink returns
        // this link instead of discarding it.
        mSharedPreferences.edit()
                .putString(KEY_REFERRAL_CODE_BRANCH_LINK, branchLink)
                .putInt(KEY_REFERRAL_FLOW_VERSION, REFERRAL_FLOW_CURRENT_VERSION)
                .apply();
    }

    public String getReferralBranchLink() {
        // Links saved before the flow version existed read as version 0. The first read after that
        // removes the stored link, stamps the current version and returns null. Later reads return
        // whatever link is stored.
        int version = mSharedPreferences.getInt(KEY_REFERRAL_FLOW_VERSION, REFERRAL_FLOW_DEFAULT_VERSION);
        if (version < REFERRAL_FLOW_CURRENT_VERSION) {
            mSharedPreferences //Reset version before we return null below
                .edit()
                .remove(KEY_REFERRAL_CODE_BRANCH_LINK)
                .putInt(KEY_REFERRAL_FLOW_VERSION, REFERRAL_FLOW_CURRENT_VERSION)
                .apply();
            return null; // Links stored under an older flow version are ignored
        }
        return mSharedPreferences.getString(KEY_REFERRAL_CODE_BRANCH_LINK, null);
    }

    public void clearReferralCode() {
        // Removing the hash makes the next saveReferralCode find -1 and write. The flow version
        // and the incoming referral values are kept.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(KEY_REFERRAL_CODE);
        editor.remove(KEY_REFERRAL_CODE_HASH);
        editor.remove(KEY_REFERRAL_CODE_BRANCH_LINK);
        editor.apply();
    }

    public void saveIncomingReferralCodeInfo(String referralCode, String promoUuid, String referringIdentity) {
        // The three incoming values are written in one edit and read back by separate getters,
        // each returning null for a missing key.
        mSharedPreferences.edit()
            .putString(KEY_INCOMING_REFERRAL_CODE, referralCode)
            .putString(KEY_INCOMING_REFERRAL_CODE_PROMO_UUID, promoUuid)
            .putString(KEY_INCOMING_REFERRAL_CODE_REFERRING_IDENTITY, referringIdentity)
            .apply();
    }

    public String getIncomingReferralCode() {
        return mSharedPreferences.getString(KEY_INCOMING_REFERRAL_CODE, null);
    }

    public String getIncomingReferralCodePromoUuid() {
        return mSharedPreferences.getString(KEY_INCOMING_REFERRAL_CODE_PROMO_UUID, null);
    }

    public String getIncomingReferralCodeReferringIdentity() {
        return mSharedPreferences.getString(KEY_INCOMING_REFERRAL_CODE_REFERRING_IDENTITY, null);
    }

    @SuppressLint("ApplySharedPref")
    public void clearFleetApiTargetOverride() {
        // commit puts the removal on disk before returning; getFleetApiTarget then falls back to
        // the base URL checks.
        mSharedPreferences.edit().remove(KEY_FLEET_API_OVERRIDE_TARGET).commit();
    }

    @SuppressLint("ApplySharedPref")
    public void setFleetApiTargetOverride(String override) {
        // An empty string stored here is ignored by getFleetApiTarget, which treats it like no
        // override.
        mSharedPreferences.edit().putString(KEY_FLEET_API_OVERRIDE_TARGET, override).commit();
    }

    public String getJwtAuthToken() {
        // Returns null when no token is stored, after clearJwtAuthToken, or after
        // clearPreferences.
        return mSharedPreferences.getString(KEY_JWT_AUTH_TOKEN, null);
    }

    public void setJwtAuthToken(String authToken) {
        mSharedPreferences.edit().putString(KEY_JWT_AUTH_TOKEN, authToken).apply();
    }

    public void clearJwtAuthToken() {
        mSharedPreferences.edit().remove(KEY_JWT_AUTH_TOKEN).apply();
    }

    public Boolean getBypassVehicleProfileGoOnlineWarning() {
        // getBoolean's primitive result is boxed, so this never returns null; it is false when
        // unset.
        return mSharedPreferences.getBoolean(KEY_BYPASS_VEHICLE_PROFILE_GO_ONLINE_WARNING, false);
    }

    public void setBypassVehicleProfileGoOnlineWarning(Boolean bypass) {
        // A null Boolean throws when putBoolean unboxes it.
        mSharedPreferences.edit().putBoolean(KEY_BYPASS_VEHICLE_PROFILE_GO_ONLINE_WARNING, bypass).apply();
    }

    public String getDefaultBaseProdUrl() {
        // Constant accessors used by the prefix checks in isProdEnv, getFleetApiTarget,
        // getAllBaseUrl and getJalnolinBaseUrl; getFleetApiTarget uses PROD_URL directly for its
        // production test.
        return DEFAULT_BASE_URL;
    }

    public String getDefaultBaseStageUrl() {
        return STAGE_URL;
    }

    public String getLegacyProdJalnolinUrl() {
        return LEGACY_PROD_URL;
    }

    public String getLegacyStageJalnolinUrl() {
        return LEGACY_STAGE_URL;
    }
}
