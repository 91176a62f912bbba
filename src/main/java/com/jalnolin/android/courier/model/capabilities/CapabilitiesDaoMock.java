/*
 * Serves fixed capability and motor-vehicle-record data with no backend. Each subscription to
 * getCapabilities emits the next of fourteen static Capabilities entries, wrapping back to the
 * first. Every emitted entry is stored in MockSharedPreference, where readCapabilities finds it,
 * and is pushed to this instance's subject. MVR data is stored and read through the same
 * preference object. The update, license-check and background-check calls return fixed results
 * after a timer.
 */
package com.jalnolin.android.courier.model.capabilities;

import com.jalnolin.android.courier.MockSharedPreference;
import com.jalnolin.android.courier.capabilities.DriverLicenseResponse;
import com.jalnolin.android.courier.model.Courier;
import com.jalnolin.android.courier.utils.AccountDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class CapabilitiesDaoMock implements CapabilitiesDao {
    private static final int AGE = 21;
    /**
     * Runs during class initialization, before the later static fields are set. It relies on
     * mMockCapabilitiesList having no initializer, because an initializer would replace the list
     * built here.
     */
    private static Observable<Capabilities> mMockCapabilities = initializeMocks();
    /**
     * Shared by every instance and advanced once per subscription to getCapabilities.
     */
    private static int mockCapabilitiesIndex = 0;
    private static List<Capabilities> mMockCapabilitiesList;
    private static final String MOCK_DRIVER_LICENSE_NUMBER = "D7654321";
    private static final int MOCK_RESPONSE_DELAY_SECONDS = 2;
    private static final String MOCK_DRIVER_LICENSE_STATE = "CA";
    private static final int MOCK_MVR_DAY = 12;
    private static final int MOCK_MVR_MONTH = 12;
    private static final int MOCK_MVR_YEAR = 4567;

    /**
     * Each instance has its own subject. Being a PublishSubject, it passes a listener only the
     * entries emitted after that listener subscribes.
     */
    private PublishSubject<Capabilities> mCapabilitiesSubject = PublishSubject.create();

    private final AccountDao mAccountDao;
    private final MockSharedPreference mMockSharedPreference;

    @Inject
    public CapabilitiesDaoMock(AccountDao accountDao, MockSharedPreference pmcSharedPreferences) {
        mAccountDao = accountDao;
        mMockSharedPreference = pmcSharedPreferences;
    }

    @Override
    public Observable<Capabilities> getCapabilities() {
        // The map step stores the entry before it notifies subject listeners. Schedulers.immediate
        // keeps the subscription on the calling thread, so both steps happen inside the subscribe
        // call.
        return mMockCapabilities.map(capabilities -> {
            writeCapabilities(capabilities);
            mCapabilitiesSubject.onNext(capabilities);
            return capabilities;
        }).subscribeOn(Schedulers.immediate());
    }

    @Override
    public Observable<Courier> updateCapabilities(Vehicle vehicleType) {
        // RxJava 1 runs timer on the computation scheduler, so the courier file is read there one
        // second after subscription. The new vehicle is set only on the returned object.
        return Observable.timer(1, TimeUnit.SECONDS).map(ignored -> {
            Courier courier = mAccountDao.readCourierFromFile();
            courier.vehicle = vehicleType;
            return courier;
        });
    }

    @Override
    public Observable<MvrInformation> getMvrInformation() {
        MvrInformation info = new MvrInformation();
        info.setDriverLicenseNumber(MOCK_DRIVER_LICENSE_NUMBER);
        info.setDriverLicenseState(MOCK_DRIVER_LICENSE_STATE);
        Calendar calendar = GregorianCalendar.getInstance(Locale.US);
        // Only the date fields change, so the time of day stays that of the call. Calendar months
        // are zero-based and the calendar is lenient, so month 12 becomes January and the date
        // resolves to January 12, 4568.
        calendar.set(MOCK_MVR_YEAR, MOCK_MVR_MONTH, MOCK_MVR_DAY);
        info.setDriverLicenseExpDate(calendar.getTime());
        return Observable.just(info);
    }

    @Override
    public Observable<DriverLicenseResponse> validateDriverLicense(MvrInformation mvrInformation) {
        // Ignores the argument and emits a response built from two true flags, two seconds later
        // on the computation scheduler.
        return Observable.just(new DriverLicenseResponse(true, true))
                .delay(MOCK_RESPONSE_DELAY_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public Observable<Void> submitMotorVehicleBackgroundCheck(MvrInformation mvrInformation) {
        // Emits one null value and then completes, two seconds after subscription, whatever MVR
        // data is passed.
        return Observable.just((Void) null).delay(MOCK_RESPONSE_DELAY_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * The empty error callback stops RxJava 1 from throwing OnErrorNotImplementedException if the
     * source fails.
     */
    @Override
    public void fetchCapabilities() {
        // Results are stored and published by getCapabilities() itself
        getCapabilities().subscribe(
                capabilities -> {
                },
                throwable -> {
                });
    }

    @Override
    public MvrInformation readMvrInformation() {
        return mMockSharedPreference.getMvrInformation();
    }

    @Override
    public void writeMvrInformation(MvrInformation information) {
        mMockSharedPreference.setMvrInformation(information);
    }

    @Override
    public Capabilities readCapabilities() {
        return mMockSharedPreference.getCapabilities();
    }

    @Override
    public PublishSubject<Capabilities> getCapabilitiesSubject() {
        return mCapabilitiesSubject;
    }

    private static Observable<Capabilities> initializeMocks() {
        mMockCapabilitiesList = new ArrayList<>();
        // Arrays.asList gives fixed-size lists, and the same list object is shared by every entry
        // built from it.
        List<Vehicle> supportedWithoutMvr = Arrays.asList(Vehicle.BICYCLE, Vehicle.MOTORCYCLE);
        List<Vehicle> unsupportedWithoutMvr = Arrays.asList(Vehicle.WALKER, Vehicle.TRUCK);
        List<Vehicle> supportedRequiresMvr = Arrays.asList(Vehicle.CAR, Vehicle.MOTORCYCLE);
        List<Vehicle> unsupportedRequiresMvr = Arrays.asList(Vehicle.TRUCK, Vehicle.SCOOTER);

        // Not submitted corner cases
        addMockCapability(null, null, MvrStatus.NOT_SUBMITTED);
        addMockCapability(supportedWithoutMvr, null, MvrStatus.NOT_SUBMITTED);
        addMockCapability(null, unsupportedWithoutMvr, MvrStatus.NOT_SUBMITTED);
        addMockCapability(supportedWithoutMvr, unsupportedWithoutMvr, MvrStatus.NOT_SUBMITTED);

        // Approved corner cases
        addMockCapability(supportedWithoutMvr, null, MvrStatus.APPROVED);
        addMockCapability(null, unsupportedWithoutMvr, MvrStatus.APPROVED);
        addMockCapability(supportedWithoutMvr, unsupportedWithoutMvr, MvrStatus.APPROVED);

        // Submitted corner cases
        addMockCapability(null, null, MvrStatus.SUBMITTED);

        // Issue corner cases
        addMockCapability(supportedWithoutMvr, null, MvrStatus.ISSUE);

        // Denied corner cases
        addMockCapability(null, unsupportedWithoutMvr, MvrStatus.DENIED);

        // Required MVR cases
        addMockCapability(supportedRequiresMvr, unsupportedRequiresMvr, MvrStatus.NOT_SUBMITTED);
        addMockCapability(null, null, MvrStatus.SUBMITTED);
        addMockCapability(null, null, MvrStatus.ISSUE);
        addMockCapability(null, null, MvrStatus.DENIED);

        return Observable.create(new Observable.OnSubscribe<Capabilities>() {
            @Override
            public void call(Subscriber<? super Capabilities> subscriber) {
                // Reads the index, then increments it, and wraps by the list size. The fifteenth
                // subscription sees index 14, and 14 % 14 = 0 returns the first entry again.
                Capabilities mockCapabilities =
                        mMockCapabilitiesList.get(mockCapabilitiesIndex++ % mMockCapabilitiesList
                                .size());
                // Calls onNext once and never calls onCompleted, so subscribers see one value and
                // no completion.
                subscriber.onNext(mockCapabilities);
            }
        });
    }

    private static void addMockCapability(List<Vehicle> compatibleVehicles,
            List<Vehicle> incompatibleVehicles, MvrStatus mvrStatus) {
        // Null arguments become new empty lists, so no entry built here holds a null vehicle list.
        // Every entry gets the same AGE of 21.
        compatibleVehicles = compatibleVehicles == null ? new ArrayList<>() : compatibleVehicles;
        incompatibleVehicles = incompatibleVehicles == null ? new ArrayList<>()
                : incompatibleVehicles;
        mMockCapabilitiesList.add(new Capabilities(compatibleVehicles, incompatibleVehicles,
                mvrStatus, AGE));
    }

    private void writeCapabilities(Capabilities info) {
        mMockSharedPreference.setCapabilities(info);
    }
}
