/*
 * Fetches and stores courier capability data and the motor vehicle record details used for license
 * checks. getCapabilities builds one network chain that writes each result to shared preferences
 * and pushes it to a PublishSubject, so readCapabilities and subject subscribers both see the
 * latest value. The chain object is held in a field until it terminates. fetchCapabilities
 * subscribes to that chain without handling results and relies on those two side effects. The
 * license and background check calls turn MvrInformation into string form maps, and the remaining
 * methods pass through to preferences, the API or WaypointDao.
 */
package com.jalnolin.android.courier.model.capabilities;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.jalnolin.android.core.util.DateFormatter;
import com.jalnolin.android.courier.IOScheduler;
import com.jalnolin.android.courier.capabilities.DriverLicenseResponse;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.model.Courier;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.retrofit.NetworkFuncs;
import com.jalnolin.android.courier.retrofit.PostmateApi;
import com.jalnolin.android.courier.utils.OnNetworkErrorNoAction;
import com.jalnolin.android.courier.utils.OnNetworkSuccessNoAction;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.subjects.PublishSubject;

/**
 * Implementation of Capabilities Dao.
 */

public class CapabilitiesDaoImpl implements CapabilitiesDao {
    private static final String TAG = CapabilitiesDaoImpl.class.getSimpleName();

    /**
     * The time to debounce rapid responses for the capabilities() Api call.
     */
    private static final int DEBOUNCE_MS = 200;
    /**
     * Form keys for the license fields, sent by both the license validation request and the
     * background check request.
     */
    private static final String KEY_DRIVER_LICENSE_NUMBER = "dl_number";
    private static final String KEY_DRIVER_LICENSE_STATE = "dl_state";
    private static final String KEY_DRIVER_LICENSE_EXP_DATE = "dl_exp_date";
    /**
     * Insurance keys, added only to the background check request and only for fields that are set.
     */
    private static final String KEY_INSURANCE_PROVIDER = "insurance_provider";
    private static final String KEY_POLICY_HOLDER = "policy_holder";
    private static final String KEY_POLICY_NUMBER = "policy_number";
    private static final String KEY_INSURANCE_EXP_DATE = "insurance_exp_date";
    /**
     * Passed to retryOnNetworkError for every network call here; NetworkFuncs decides which errors
     * count as retriable.
     */
    private static final int RETRY_AMOUNT = 3;

    private final PMCSharedPreferences mPmcSharedPreferences;

    private final Scheduler mBackgroundScheduler;
    private final Gson mGson;
    private final NetworkFuncs mNetworkFuncs;
    private final NetworkErrorHandler mNetworkErrorHandler;
    private final PostmateApi mPostmateApi;
    private final WaypointDao mWaypointDao;
    /**
     * Created once in the constructor and shared by every caller of getCapabilitiesSubject; as a
     * PublishSubject it delivers only results emitted after a subscriber joins.
     */
    private PublishSubject<Capabilities> mCapabilitiesSubject;
    /**
     * Holds the chain built by getCapabilities, or null when none is pending.
     */
    private Observable<Capabilities> mCapabilitiesObservable;

    public CapabilitiesDaoImpl(WaypointDao waypointDao,
                               PMCSharedPreferences pmcSharedPreferences,
                               @IOScheduler Scheduler backgroundScheduler,
                               PostmateApi postmateApi,
                               Gson gson,
                               NetworkFuncs networkFuncs,
                               NetworkErrorHandler networkErrorHandler) {
        mCapabilitiesSubject = PublishSubject.create();
        mWaypointDao = waypointDao;
        mPmcSharedPreferences = pmcSharedPreferences;
        mBackgroundScheduler = backgroundScheduler;
        mPostmateApi = postmateApi;
        mGson = gson;
        mNetworkFuncs = networkFuncs;
        mNetworkErrorHandler = networkErrorHandler;
    }


    @Override
    public Observable<Capabilities> getCapabilities() {
        // Reuse the pending request; it is cleared once it terminates.
        if (mCapabilitiesObservable != null) {
            return mCapabilitiesObservable;
        }

        // map saves the result to preferences before emitting it on the subject, so a subscriber
        // reacting to the subject can already read the stored copy. Because doAfterTerminate sits
        // above retry, the field is cleared after any upstream termination, including a failed
        // attempt that retry then repeats. No share or cache operator is applied, so each
        // subscriber to the returned observable subscribes upstream on its own. debounce drops any
        // item followed within 200 ms by another and passes on the last one when the source
        // completes.
        mCapabilitiesObservable = mPostmateApi.capabilities()
            .map(capabilities -> {
                writeCapabilities(capabilities);
                mCapabilitiesSubject.onNext(capabilities);
                return capabilities;
            })
            .doAfterTerminate(() -> mCapabilitiesObservable = null)
            .subscribeOn(mBackgroundScheduler)
            .retry(mNetworkFuncs.retryOnNetworkError(RETRY_AMOUNT))
            .debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS);

        return mCapabilitiesObservable;
    }

    @SuppressLint("RxLeakedSubscription")
    @Override
    public void fetchCapabilities() {
        // Fire-and-forget refresh: the success action ignores the value and errors go to
        // NetworkErrorHandler. The subscription is not kept, and this outer retry resubscribes the
        // whole chain, repeating that chain's own retries.
        getCapabilities()
            .subscribeOn(mBackgroundScheduler)
            .retry(mNetworkFuncs.retryOnNetworkError(RETRY_AMOUNT))
            .subscribe(new OnNetworkSuccessNoAction(), new OnNetworkErrorNoAction(mNetworkErrorHandler));
    }

    @Override
    public Observable<Courier> updateCapabilities(Vehicle vehicle) {
        return mWaypointDao.updateCapabilities(vehicle);
    }

    @Override
    public Observable<MvrInformation> getMvrInformation() {
        return mPostmateApi.mvrInformation()
            .subscribeOn(mBackgroundScheduler)
            .retry(mNetworkFuncs.retryOnNetworkError(RETRY_AMOUNT));
    }

    @Override
    public Observable<DriverLicenseResponse> validateDriverLicense(MvrInformation mvrInformation) {
        HashMap<String, String> params = createDriverLicenseParams(mvrInformation);

        return mPostmateApi.validateDriverLicense(params)
            .subscribeOn(mBackgroundScheduler)
            .retry(mNetworkFuncs.retryOnNetworkError(RETRY_AMOUNT));
    }

    @Override
    public Observable<Void> submitMotorVehicleBackgroundCheck(MvrInformation mvrInformation) {
        HashMap<String, String> params = createMotorVehicleBackgroundCheckParams(mvrInformation);

        return mPostmateApi.submitMotorVehicleBackgroundCheck(params)
            .subscribeOn(mBackgroundScheduler)
            .retry(mNetworkFuncs.retryOnNetworkError(RETRY_AMOUNT));
    }

    @Override
    public MvrInformation readMvrInformation() {
        return mPmcSharedPreferences.getMvrInformation();
    }

    @Override
    public void writeMvrInformation(MvrInformation mvrInformation) {
        mPmcSharedPreferences.setMvrInformation(mvrInformation);
    }

    @Override
    public Capabilities readCapabilities() {
        return mPmcSharedPreferences.getCapabilities();
    }

    @Override
    public PublishSubject<Capabilities> getCapabilitiesSubject() {
        return mCapabilitiesSubject;
    }

    private HashMap<String, String> createDriverLicenseParams(MvrInformation mvrInformation) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_DRIVER_LICENSE_NUMBER, mvrInformation.getDriverLicenseNumber());
        params.put(KEY_DRIVER_LICENSE_STATE, mvrInformation.getDriverLicenseState());
        // The expiration date is sent as the string that DateFormatter produces for it.
        params.put(KEY_DRIVER_LICENSE_EXP_DATE, DateFormatter.getDateStringForDate(mvrInformation.getDriverLicenseExpDate()));
        return params;
    }

    private HashMap<String, String> createMotorVehicleBackgroundCheckParams(MvrInformation mvrInformation) {
        HashMap<String, String> params = createDriverLicenseParams(mvrInformation);

        // Null fields are left out rather than sent: with only a provider set, the map holds the
        // three license keys plus insurance_provider.
        if (mvrInformation.getInsuranceProvider() != null) {
            params.put(KEY_INSURANCE_PROVIDER, mvrInformation.getInsuranceProvider());
        }

        if (mvrInformation.getPolicyHolder() != null) {
            params.put(KEY_POLICY_HOLDER, mvrInformation.getPolicyHolder());
        }

        if (mvrInformation.getPolicyNumber() != null) {
            params.put(KEY_POLICY_NUMBER, mvrInformation.getPolicyNumber());
        }

        if (mvrInformation.getInsuranceExpDate() != null) {
            params.put(KEY_INSURANCE_EXP_DATE, DateFormatter.getDateStringForDate(mvrInformation.getInsuranceExpDate()));
        }

        return params;
    }

    private void writeCapabilities(Capabilities capabilities) {
        mPmcSharedPreferences.setCapabilities(capabilities);
    }
}
