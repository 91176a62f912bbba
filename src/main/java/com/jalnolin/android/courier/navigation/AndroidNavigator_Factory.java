/*
 * Builds an AndroidNavigator by taking one value from each of five held providers and passing them
 * to its constructor. Callers obtain the factory through the static create method and then call
 * get whenever they need an instance. Nothing here caches the result, so every call to get
 * constructs a new AndroidNavigator.
 */
package com.jalnolin.android.courier.navigation;

import com.jalnolin.android.core.util.Util;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.utils.BuildConfigWrapper;
import com.jalnolin.android.courier.utils.NotificationsUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidNavigator_Factory implements Factory<AndroidNavigator> {
    private final Provider<PMCApplication> pmcApplicationProvider;
    private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;
    private final Provider<NotificationsUtil> notificationsUtilProvider;
    private final Provider<PMCSharedPreferences> pmcSharedPreferencesProvider;
    private final Provider<Util> utilProvider;

    /**
     * The parameter order (application, notifications, util, build config, preferences) differs
     * from the field declaration order. create and get follow this same order, so reordering
     * parameters means changing all three places together.
     */
    public AndroidNavigator_Factory(Provider<PMCApplication> pmcApplicationProvider, Provider<NotificationsUtil> notificationsUtilProvider, Provider<Util> utilProvider, Provider<BuildConfigWrapper> buildConfigWrapperProvider, Provider<PMCSharedPreferences> pMCSharedPreferencesProvider) {
        this.pmcApplicationProvider = pmcApplicationProvider;
        this.notificationsUtilProvider = notificationsUtilProvider;
        this.utilProvider = utilProvider;
        this.buildConfigWrapperProvider = buildConfigWrapperProvider;
        this.pmcSharedPreferencesProvider = pMCSharedPreferencesProvider;
    }

    /**
     * Asks each provider for a value once per call, in constructor-argument order. Whether those
     * values are shared between calls depends only on what each provider returns.
     */
    public AndroidNavigator get() {
        return new AndroidNavigator(this.pmcApplicationProvider.get(), this.notificationsUtilProvider.get(), this.utilProvider.get(), this.buildConfigWrapperProvider.get(), this.pmcSharedPreferencesProvider.get());
    }

    public static Factory<AndroidNavigator> create(Provider<PMCApplication> pmcApplicationProvider, Provider<NotificationsUtil> notificationsUtilProvider, Provider<Util> utilProvider, Provider<BuildConfigWrapper> buildConfigWrapperProvider, Provider<PMCSharedPreferences> pMCSharedPreferencesProvider) {
        return new AndroidNavigator_Factory(pmcApplicationProvider, notificationsUtilProvider, utilProvider, buildConfigWrapperProvider, pMCSharedPreferencesProvider);
    }
}
