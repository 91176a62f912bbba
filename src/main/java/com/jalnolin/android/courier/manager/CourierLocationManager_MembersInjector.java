/*
 * Fills the four injected fields of CourierLocationManager from Dagger providers. The static
 * create method wraps the providers in a new injector, and injectMembers then takes one value from
 * each provider on every call and assigns it straight into the manager's package-visible fields,
 * which is why this class lives in the same package.
 */
package com.jalnolin.android.courier.manager;

import com.jalnolin.android.courier.PMCSharedPreferences;
import com.jalnolin.android.courier.service.BatteryObserver;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.SystemDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourierLocationManager_MembersInjector implements MembersInjector<CourierLocationManager> {
    private final Provider<PMCSharedPreferences> mSharedPreferencesProvider;
    private final Provider<AccountDao> mAccountDaoProvider;
    private final Provider<SystemDao> mSystemDaoProvider;
    private final Provider<BatteryObserver> mBatteryObserverProvider;

    /**
     * The asserts only run when the runtime enables assertions, so otherwise a null provider is
     * stored here and fails later, inside injectMembers.
     */
    public CourierLocationManager_MembersInjector(Provider<PMCSharedPreferences> mSharedPreferencesProvider, Provider<AccountDao> mAccountDaoProvider, Provider<SystemDao> mSystemDaoProvider, Provider<BatteryObserver> mBatteryObserverProvider) {
        assert mSharedPreferencesProvider != null;
        this.mSharedPreferencesProvider = mSharedPreferencesProvider;
        assert mAccountDaoProvider != null;
        this.mAccountDaoProvider = mAccountDaoProvider;
        assert mSystemDaoProvider != null;
        this.mSystemDaoProvider = mSystemDaoProvider;
        assert mBatteryObserverProvider != null;
        this.mBatteryObserverProvider = mBatteryObserverProvider;
    }

    @Override
    public void injectMembers(CourierLocationManager instance) {
        if(instance == null) {
            // Fails at once with a clear message instead of on the first field assignment.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // get() runs on every injection; whether it returns a shared or a new instance depends
            // on the provider's scope.
            instance.mSharedPreferences = this.mSharedPreferencesProvider.get();
            instance.mAccountDao = this.mAccountDaoProvider.get();
            instance.mSystemDao = this.mSystemDaoProvider.get();
            instance.mBatteryObserver = this.mBatteryObserverProvider.get();
        }
    }

    public static MembersInjector<CourierLocationManager> create(Provider<PMCSharedPreferences> mSharedPreferencesProvider, Provider<AccountDao> mAccountDaoProvider, Provider<SystemDao> mSystemDaoProvider, Provider<BatteryObserver> mBatteryObserverProvider) {
        return new CourierLocationManager_MembersInjector(mSharedPreferencesProvider, mAccountDaoProvider, mSystemDaoProvider, mBatteryObserverProvider);
    }
}
