/*
 * Wires SystemDao for Dagger from five collaborators: the network observer, the battery data
 * manager, the app subject util, a background Scheduler and the server-time preferences. Each is
 * held as a provider in a field. get() resolves all five on every call and passes them to a new
 * SystemDao. No state is carried between calls beyond the providers themselves.
 */
package com.jalnolin.android.courier.utils;

import com.jalnolin.android.courier.persistence.ServerTimeSharedPreferences;
import com.jalnolin.android.courier.service.BatteryDataManager;
import com.jalnolin.android.courier.service.NetworkObserver;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class SystemDao_Factory implements Factory<SystemDao> {
    private final Provider<NetworkObserver> networkObserverProvider;
    private final Provider<BatteryDataManager> batteryDataManagerProvider;
    private final Provider<AppSubjectUtil> appSubjectUtilProvider;
    private final Provider<Scheduler> backgroundSchedulerProvider;
    private final Provider<ServerTimeSharedPreferences> serverTimeSharedPreferencesProvider;

    public SystemDao_Factory(Provider<NetworkObserver> networkObserverProvider, Provider<BatteryDataManager> batteryDataManagerProvider, Provider<AppSubjectUtil> appSubjectUtilProvider, Provider<Scheduler> backgroundSchedulerProvider, Provider<ServerTimeSharedPreferences> serverTimeSharedPreferencesProvider) {
        this.networkObserverProvider = networkObserverProvider;
        this.batteryDataManagerProvider = batteryDataManagerProvider;
        this.appSubjectUtilProvider = appSubjectUtilProvider;
        this.backgroundSchedulerProvider = backgroundSchedulerProvider;
        this.serverTimeSharedPreferencesProvider = serverTimeSharedPreferencesProvider;
    }

    public SystemDao get() {
        // Providers are resolved left to right in constructor order. If any one throws, no
        // SystemDao is built and the exception reaches the caller.
        return new SystemDao(this.networkObserverProvider.get(), this.batteryDataManagerProvider.get(), this.appSubjectUtilProvider.get(), this.backgroundSchedulerProvider.get(), this.serverTimeSharedPreferencesProvider.get());
    }

    /**
     * Parameter order mirrors the SystemDao constructor and the field order, and create() adds
     * nothing beyond calling this factory's constructor.
     */
    public static Factory<SystemDao> create(Provider<NetworkObserver> networkObserverProvider, Provider<BatteryDataManager> batteryDataManagerProvider, Provider<AppSubjectUtil> appSubjectUtilProvider, Provider<Scheduler> backgroundSchedulerProvider, Provider<ServerTimeSharedPreferences> serverTimeSharedPreferencesProvider) {
        return new SystemDao_Factory(networkObserverProvider, batteryDataManagerProvider, appSubjectUtilProvider, backgroundSchedulerProvider, serverTimeSharedPreferencesProvider);
    }
}
