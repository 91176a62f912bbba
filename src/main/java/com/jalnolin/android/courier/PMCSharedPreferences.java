/*
 * Persists the courier app's session, environment, device and cached server data in one private
 * preferences file. Plain values are read and written directly, while model objects and lists are
 * turned into JSON strings with the injected Gson instance. When a key is absent, each getter
 * returns a default: null, an empty string, false, zero, an empty list or the CACHE_EMPTY marker.
 * The stored base URL also drives getBaseUrlForWeb, which maps the API environment to a web host.
 * Most writes use apply, which returns at once and persists in the background; the others use
 * commit, which writes synchronously before returning.
 */
package com.jalnolin.android.courier;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnolin.android.courier.model.CourierLocation;
import com.jalnolin.android.courier.model.ServerTime;
import com.jalnolin.android.courier.model.accountstatus.AccountStatus;
import com.jalnolin.android.courier.model.capabilities.Capabilities;
import com.jalnolin.android.courier.model.capabilities.MvrInformation;
import com.jalnolin.android.courier.model.jobsupport.JobSupportItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Every instance opens the same named file, and the platform hands back one shared
 * SharedPreferences object per name within a process, so all instances see the same data.
 */
@ApplicationScope
public class PMCSharedPreferences {

    /**
     * Public so other code can open the same file directly; values written there are visible
     * through this class too.
     */
    public static final String SHARED_PREFERENCES_NAME = "jalnolin_preferences";

    private static final String BASE_URL_KEY = "base_url";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PREVIOUS_EMAIL = "previous_email";
    private static final String KEY_API_KEY = "api_key";
    private static final String KEY_FIRST_TIME_FLOW = "first_time_flow";
    private static final String EVENT_LAST_UUID = "latest_event_uuid";
    private static final String GCM_TOKEN = "gcm_token";
    private static final String JOBS_LIST = "jobs_list";
    private static final String JOB_SUPPORT_ITEM = "job_support_item";
    private static final String DISPATCH_FEEDBACK_CATEGORIES = "dispatch_feedback_categories";
    /**
     * The default returned by getCourier, getJobsList and getDispatchFeedbackCategories, so
     * callers compare against it to detect that nothing was cached.
     */
    public static final String CACHE_EMPTY = "cache_empty";
    private static final String MOCK_KEY = "mock_mode";
    private static final String SERVER_RECEIVED_GCM_TOKEN = "server_received_gcm_token";
    private static final String LAST_ON_DUTY_MESSAGE = "last_on_duty_message";
    private static final String COURIER_STATUS = "courier_status";
    private static final String KEY_DEVICE_UUID = "device_uuid";
    private static final String ACCOUNT_STATUS = "account_status";
    private static final String KEY_JOB_INFO = "job_info";
    private static final String COURIER_DUTY_STATE = "courier_duty_state";
    private static final String CAPABILITIES = "capabilities";
    private static final String MVR_INFORMATION = "mvr_information";
    private static final String LEAK_CANARY_ENABLED = "leak_canary_enabled";
    /**
     * Public, unlike most keys, so outside code can match it, for instance against the key passed
     * to a registered change listener.
     */
    public static final String KEY_SERVER_TIME = "server_time";
    private static final String KEY_LOCATION_COURIER_LOCATIONS = "location_courier_locations";
    private static final String KEY_LOCATION_UNADJUSTED_LOCATIONS = "location_unadjusted_locations";
    private static final String BY_PASS_REGISTRATION = "by_pass_registration";
    private static final String DROPOFF_IMMINENT_BYPASS = "dropoff_imminent_bypass";
    private static final String DROPOFF_TIMER_OVERRIDE = "dropoff_timer_override";

    /**
     * Stripped out of development API URLs by getBaseUrlForWeb to derive the web host.
     */
    public static final String VERSION_1 = "/v1";

    public static final String PROD_URL = "https://fleet-api.courier.example";
    private static final String STAGE_URL = "https://fleet-stage-api.courier.example";

    private static final String PROD_WEB_URL = "https://courier.example";
    private static final String STAGE_WEB_URL = "https://stage.courier.example";

    private static final String LEGACY_PROD_URL = "https://fleet.courier.example";
    private static final String LEGACY_STAGE_URL = "https://fleet-stage.courier.example";

    /**
     * Used when no base URL is stored, or the stored one is empty.
     */
    private static final String DEFAULT_BASE_URL = PROD_URL;

    public static final String JALNOLIN_HOST = "courier.example";
    /**
     * getBaseUrlForWeb looks for this host to recognize a development API URL.
     */
    public static final String POSTMATED_HOST = "courierdev.example";

    private SharedPreferences mSharedPreferences;
    private Gson mGson;

    @Inject
    public PMCSharedPreferences(Context context, @Named("Internal") Gson gson) {
        // Taking the application context means this object keeps no reference to a shorter-lived
        // context it was given; MODE_PRIVATE limits the file to this app.
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        mGson = gson;
    }

    public void clearEmailAndApiKey() {
        // Putting null for a key removes it, so isLoggedIn turns false, while the previous email
        // stays for getPreviousEmail.
        mSharedPreferences.edit().putString(KEY_EMAIL, null)
                .putString(KEY_API_KEY, null).apply();
    }

    public void setEmailAndApiKey(@NonNull String email, @NonNull String apiKey) {
        // The email is also stored as the previous email, which clearEmailAndApiKey leaves alone,
        // so it survives a logout.
        mSharedPreferences.edit().putString(KEY_EMAIL, email).
                putString(KEY_PREVIOUS_EMAIL, email).putString(KEY_API_KEY, apiKey).apply();
    }

    public String getEmail() {
        return mSharedPreferences.getString(KEY_EMAIL, null);
    }

    public String getApiKey() {
        return mSharedPreferences.getString(KEY_API_KEY, null);
    }

    public boolean isLoggedIn() {
        String email = getEmail();
        String apiKey = getApiKey();

        // Both values must be present; one without the other counts as logged out. Only null is
        // checked, so an empty string still counts as present.
        return (email != null && apiKey != null);
    }

    @NonNull
    public String getPreviousEmail() {
        // Returns an empty string, not null, when no one has ever logged in, to keep the @NonNull
        // contract.
        return mSharedPreferences.getString(KEY_PREVIOUS_EMAIL, "");
    }

    public boolean isFirstTimeFlow() {
        // Defaults to true, so a fresh install, or one after clearPreferences, is treated as a
        // first run.
        return mSharedPreferences.getBoolean(KEY_FIRST_TIME_FLOW, true);
    }

    public void setFirstTimeFlow(boolean isFirstTimeFlow) {
        mSharedPreferences.edit().putBoolean(KEY_FIRST_TIME_FLOW,
                isFirstTimeFlow).apply();
    }

    public String getDefaultBaseProdUrl() {
        return PROD_URL;
    }

    public String getDefaultBaseStageUrl() {
        return STAGE_URL;
    }

    // Get the stored base url
    public String getStoredBaseUrl() {
        // Unlike getJalnolinBaseUrl, a stored empty string is returned as is here, not replaced by
        // the default.
        return mSharedPreferences.getString(BASE_URL_KEY, getDefaultBaseProdUrl());
    }

    public String getBaseUrlForWeb() {
        String apiUrl = getJalnolinBaseUrl();

        // Production prefixes are checked before stage ones, and startsWith lets a URL with a path
        // such as VERSION_1 appended still match.
        if (apiUrl.startsWith(PROD_URL) || apiUrl.startsWith(LEGACY_PROD_URL)) {
            return PROD_WEB_URL;
        } else if (apiUrl.startsWith(STAGE_URL) || apiUrl.startsWith(LEGACY_STAGE_URL)) {
            return STAGE_WEB_URL;
        } else if (apiUrl.contains(POSTMATED_HOST)) {
            // Take the HOST + TIER value & remove the VERSION value to build our WEB HOST url.
            // <host>/v1 --> <host> (WEB_HOST)
            return apiUrl.replace(VERSION_1, "");
        }

        // Any URL matching none of the known environments falls back to the production web host.
        return PROD_WEB_URL;
    }

    public ArrayList<String> getAllBaseUrl() {
        // A new list is built on each call with only the production and stage API URLs, legacy
        // ones excluded, so callers may modify it freely.
        ArrayList<String> devBaseUrls = new ArrayList<>();

        devBaseUrls.add(PROD_URL);
        devBaseUrls.add(STAGE_URL);

        return devBaseUrls;
    }

    // Get the Jalnolin Base URL
    public String getJalnolinBaseUrl() {
        String baseUrl;
        // getString falls back to the default only when the key is absent.
        baseUrl = mSharedPreferences.getString(BASE_URL_KEY, DEFAULT_BASE_URL);

        // This check also catches a stored empty string; TextUtils.isEmpty treats null as empty
        // too.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = DEFAULT_BASE_URL;
        }

        return baseUrl;
    }

    // Set the Jalnolin Base URL
    public void setJalnolinBaseUrl(String baseUrl) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(BASE_URL_KEY, baseUrl);
        // commit writes synchronously, so the new URL is on disk before this returns; passing null
        // removes the key, so reads go back to the default.
        editor.commit();
    }

    public String getLegacyProdJalnolinUrl() {
        return LEGACY_PROD_URL;
    }

    public String getLegacyStageJalnolinUrl() {
        return LEGACY_STAGE_URL;
    }

    public String getDeviceUuid() {
        // The UUID is made lazily on the first call and stored, so later calls return the same
        // value until the preferences are cleared.
        if (!mSharedPreferences.contains(KEY_DEVICE_UUID)) {
            String deviceUuid = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(KEY_DEVICE_UUID, deviceUuid);
            editor.commit();
        }
        // Reading the stored value back returns the same string in both branches, whether it was
        // just created or already present.
        return mSharedPreferences.getString(KEY_DEVICE_UUID, null);
    }

    public void setLastEventUuid(String latestEventUuid) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(EVENT_LAST_UUID, latestEventUuid);
        editor.commit();
    }

    public String getLastEventUuid() {
        // Returns an empty string when no event UUID was recorded.
        return mSharedPreferences.getString(EVENT_LAST_UUID, "");
    }

    public void setCourierDutyState(String courierDuty) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(COURIER_DUTY_STATE, courierDuty);
        editor.commit();
    }

    public String getCourierDutyState() {
        return mSharedPreferences.getString(COURIER_DUTY_STATE, "");
    }

    public boolean isByPassRegistration() {
        return mSharedPreferences.getBoolean(BY_PASS_REGISTRATION, false);
    }

    public void setByPassRegistration(boolean isByPassRegistration) {
        mSharedPreferences.edit().putBoolean(BY_PASS_REGISTRATION,
                isByPassRegistration).apply();
    }

    public boolean isDropoffImminentBypassed() {
        return mSharedPreferences.getBoolean(DROPOFF_IMMINENT_BYPASS, false);
    }

    public void setDropoffImminentBypass(boolean isBypassed) {
        mSharedPreferences.edit().putBoolean(DROPOFF_IMMINENT_BYPASS, isBypassed).apply();
    }

    public boolean isDropoffTimerOverridden() {
        // The override counts as set whenever the key exists, whatever its value, so storing 0
        // still counts; only clearDropoffTimerOverride turns it off.
        return mSharedPreferences.contains(DROPOFF_TIMER_OVERRIDE);
    }

    /**
     * Retrieve the current override drop off timer value in seconds.
     * 
     * @return value in seconds
     */
    public long getDropoffTimerOverride() {
        // Returns 0 when no override is stored; isDropoffTimerOverridden tells that apart from a
        // stored 0.
        return mSharedPreferences.getLong(DROPOFF_TIMER_OVERRIDE, 0L);
    }

    /**
     * Set drop off timer override value in seconds.
     * 
     * @param seconds value in seconds
     */
    public void setDropoffTimerOverride(long seconds) {
        mSharedPreferences.edit().putLong(DROPOFF_TIMER_OVERRIDE, seconds).apply();
    }

    public void clearDropoffTimerOverride() {
        mSharedPreferences.edit().remove(DROPOFF_TIMER_OVERRIDE).apply();
    }

    /**
     * Kept under a separate key from the token stored by setServerReceivedGcmRegToken; both read
     * back as an empty string when unset.
     */
    public void setLatestGcmRegToken(String token) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(GCM_TOKEN, token);
        editor.commit();
    }

    public String getLatestGcmRegToken() {
        return mSharedPreferences.getString(GCM_TOKEN, "");
    }

    public void setServerReceivedGcmRegToken(String serverGcmToken) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(SERVER_RECEIVED_GCM_TOKEN, serverGcmToken);
        editor.commit();
    }

    public String getServerReceivedGcmToken() {
        return mSharedPreferences.getString(SERVER_RECEIVED_GCM_TOKEN, "");
    }

    /**
     * Stored as the raw string given, without parsing; getCourier returns CACHE_EMPTY until
     * something is saved.
     */
    public void saveCourier(String courierString) {
        mSharedPreferences.edit().putString(COURIER_STATUS,
                courierString).apply();
    }

    public void setAccountStatus(@Nullable AccountStatus accountStatus) {
        // Gson turns a null status into the text null, which getAccountStatus parses back to null,
        // so the key stays present but yields no object.
        mSharedPreferences
            .edit()
            .putString(ACCOUNT_STATUS, mGson.toJson(accountStatus))
            .apply();
    }

    public AccountStatus getAccountStatus() {
        // Null is returned when the key is absent; malformed stored text makes Gson throw instead
        // of returning null.
        String serializedAccountStatus = mSharedPreferences.getString(ACCOUNT_STATUS, null);
        AccountStatus parsedAccountStatus = null;
        if (serializedAccountStatus != null) {
            parsedAccountStatus = mGson.fromJson(serializedAccountStatus, AccountStatus.class);
        }
        return parsedAccountStatus;
    }

    public Capabilities getCapabilities() {
        // Same pattern as getAccountStatus: null when absent, otherwise parsed into a Capabilities
        // object.
        String serializedCapabilities = mSharedPreferences.getString(CAPABILITIES, null);
        Capabilities parsedCapabilities = null;
        if (serializedCapabilities != null) {
            parsedCapabilities = mGson.fromJson(serializedCapabilities, Capabilities.class);
        }
        return parsedCapabilities;
    }

    public void setCapabilities(Capabilities capabilities) {
        mSharedPreferences
            .edit()
            .putString(CAPABILITIES, mGson.toJson(capabilities))
            .apply();
    }

    public MvrInformation getMvrInformation() {
        // Same absent-means-null pattern, parsing the stored JSON into MvrInformation.
        String mvrInformationString = mSharedPreferences.getString(MVR_INFORMATION, null);
        MvrInformation mvrInformation = null;
        if (mvrInformationString != null) {
            mvrInformation = mGson.fromJson(mvrInformationString, MvrInformation.class);
        }
        return mvrInformation;
    }

    public void setMvrInformation(MvrInformation mvrInformation) {
        mSharedPreferences
            .edit()
            .putString(MVR_INFORMATION, mGson.toJson(mvrInformation))
            .apply();
    }

    public String getCourier() {
        return mSharedPreferences.getString(COURIER_STATUS, CACHE_EMPTY);
    }

    public void saveJobsList(String jobListString) {
        mSharedPreferences.edit().putString(JOBS_LIST,
                jobListString).apply();
    }

    public String getJobsList() {
        return mSharedPreferences.getString(JOBS_LIST, CACHE_EMPTY);
    }

    public JobSupportItem getJobSupportItem() {
        // Same absent-means-null pattern, parsing the stored JSON into a JobSupportItem.
        String jobSupportItemString = mSharedPreferences.getString(JOB_SUPPORT_ITEM, null);
        JobSupportItem jobSupportItem = null;
        if (jobSupportItemString != null) {
            jobSupportItem = mGson.fromJson(jobSupportItemString, JobSupportItem.class);
        }
        return jobSupportItem;
    }

    public void setJobSupportItem(JobSupportItem jobSupportItem) {
        mSharedPreferences
            .edit()
            .putString(JOB_SUPPORT_ITEM, mGson.toJson(jobSupportItem))
            .apply();
    }

    public void setLastRemoveOnDutyMessage(int messageHashCode) {
        // Only an int hash of the removed message is stored, not its text;
        // getLastRemovedOnDutyMessage returns 0 when none was stored.
        mSharedPreferences.edit().putInt(LAST_ON_DUTY_MESSAGE,
                messageHashCode).apply();
    }

    public int getLastRemovedOnDutyMessage() {
        return mSharedPreferences.getInt(LAST_ON_DUTY_MESSAGE, 0);
    }

    public void saveDispatchFeedbackCategories(String feedbackCategoriesJSONString) {
        mSharedPreferences.edit().
                putString(DISPATCH_FEEDBACK_CATEGORIES,
                        feedbackCategoriesJSONString).apply();
    }

    public String getDispatchFeedbackCategories() {
        return mSharedPreferences.getString(DISPATCH_FEEDBACK_CATEGORIES, CACHE_EMPTY);
    }

    public void clearPreferences() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // clear removes every key in the file, including login, base URL, mock mode and the device
        // UUID; getDeviceUuid makes a new UUID on its next call.
        editor.clear();
        // commit makes the wipe finish before this returns.
        editor.commit();
    }

    public boolean isMockMode() {
        return mSharedPreferences.getBoolean(MOCK_KEY, false);
    }

    public void setLeakCanaryEnabled(boolean enabled) {
        mSharedPreferences.edit().putBoolean(LEAK_CANARY_ENABLED, enabled).apply();
    }

    public void setMockMode(boolean enabled) {
        // commit writes the flag synchronously, unlike the apply used for the other flags.
        mSharedPreferences.edit().putBoolean(MOCK_KEY, enabled).commit();
    }

    public void saveJobInfoJson(@Nullable String jobInfoJson) {
        // Passing null removes the key, so getJobInfoJson then returns null.
        mSharedPreferences.edit().putString(KEY_JOB_INFO, jobInfoJson).apply();
    }

    @Nullable
    public String getJobInfoJson() {
        return mSharedPreferences.getString(KEY_JOB_INFO, null);
    }

    public void saveServerTime(@NonNull ServerTime serverTime) {
        mSharedPreferences.edit().putString(KEY_SERVER_TIME, mGson.toJson(serverTime)).apply();
    }

    public void clearServerTime() {
        mSharedPreferences.edit().remove(KEY_SERVER_TIME).apply();
    }

    @Nullable
    public ServerTime getServerTime() {
        ServerTime serverTime = null;
        // An empty default plus the isEmpty check makes an absent or empty value yield null rather
        // than a parse.
        String serverTimeString = mSharedPreferences.getString(KEY_SERVER_TIME, "");
        if (!TextUtils.isEmpty(serverTimeString)) {
            serverTime = mGson.fromJson(serverTimeString, ServerTime.class);
        }
        return serverTime;
    }

    public void saveCourierLocations(@NonNull List<CourierLocation> courierLocations) {
        mSharedPreferences.edit().putString(KEY_LOCATION_COURIER_LOCATIONS,
                mGson.toJson(courierLocations)).apply();
    }

    public void clearCourierLocations() {
        mSharedPreferences.edit().remove(KEY_LOCATION_COURIER_LOCATIONS).apply();
    }

    @NonNull
    public List<CourierLocation> getCourierLocations() {
        List<CourierLocation> courierLocationList;
        String courierLocations = mSharedPreferences.getString(KEY_LOCATION_COURIER_LOCATIONS, "");
        if (TextUtils.isEmpty(courierLocations)) {
            // A new empty list is returned when nothing is stored, keeping the @NonNull contract.
            courierLocationList = new ArrayList<>();
        } else {
            // The anonymous TypeToken keeps the generic element type that erasure would lose;
            // without it Gson would fill the list with generic maps instead of CourierLocation
            // objects.
            Type listOfCourierLocations = new TypeToken<ArrayList<CourierLocation>>() {}.getType();
            courierLocationList = mGson.fromJson(courierLocations, listOfCourierLocations);
        }
        return courierLocationList;
    }

    public void saveUnadjustedLocations(@NonNull List<Integer> unadjustedLocations) {
        mSharedPreferences.edit().putString(KEY_LOCATION_UNADJUSTED_LOCATIONS, mGson.toJson
                (unadjustedLocations)).apply();
    }

    public void clearUnadjustedLocations() {
        mSharedPreferences.edit().remove(KEY_LOCATION_UNADJUSTED_LOCATIONS).apply();
    }

    @NonNull
    public ArrayList<Integer> getUnadjustedLocations() {
        ArrayList<Integer> unadjustedLocationList;
        String unadjustedLocations = mSharedPreferences.getString
                (KEY_LOCATION_UNADJUSTED_LOCATIONS, "");
        if (TextUtils.isEmpty(unadjustedLocations)) {
            // A new empty list is returned when nothing is stored, as with the courier locations.
            unadjustedLocationList = new ArrayList<>();
        } else {
            // The TypeToken tells Gson to build Integer elements rather than its default number
            // type.
            Type listOfUnadjustedLocations = new  TypeToken<ArrayList<Integer>>() {}.getType();
            unadjustedLocationList = mGson.fromJson(unadjustedLocations, listOfUnadjustedLocations);
        }
        return unadjustedLocationList;
    }

    public boolean isLeakCanaryEnabled() {
        return mSharedPreferences.getBoolean(LEAK_CANARY_ENABLED, false);
    }

    public void registerSharedPreferenceChangeListener(@NonNull SharedPreferences.OnSharedPreferenceChangeListener
                                                               onSharedPreferenceChangeListener) {
        // The listener fires for changes to any key in this file, including writes made elsewhere
        // under SHARED_PREFERENCES_NAME. The platform holds listeners only weakly, so the caller
        // must keep its own reference.
        mSharedPreferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    public void unregisterSharedPreferenceChangeListener(@NonNull SharedPreferences.OnSharedPreferenceChangeListener
                                                                 onSharedPreferenceChangeListener) {
        // Must get the same listener instance that was registered to stop its callbacks.
        mSharedPreferences.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }
}
