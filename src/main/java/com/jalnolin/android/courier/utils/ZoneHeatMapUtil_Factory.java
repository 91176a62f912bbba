/*
 * Builds ZoneHeatMapUtil for Dagger from a UiUtil and a computation Scheduler, both resolved
 * through providers on every get() call.
 */
package com.jalnolin.android.courier.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class ZoneHeatMapUtil_Factory implements Factory<ZoneHeatMapUtil> {
    private final Provider<UiUtil> uiUtilProvider;
    private final Provider<Scheduler> computationSchedulerProvider;

    public ZoneHeatMapUtil_Factory(Provider<UiUtil> uiUtilProvider, Provider<Scheduler> computationSchedulerProvider) {
        this.uiUtilProvider = uiUtilProvider;
        this.computationSchedulerProvider = computationSchedulerProvider;
    }

    /**
     * Nothing is cached here, so each call yields a new ZoneHeatMapUtil. UiUtil comes first and
     * the Scheduler second, matching the constructor.
     */
    public ZoneHeatMapUtil get() {
        return new ZoneHeatMapUtil(this.uiUtilProvider.get(), this.computationSchedulerProvider.get());
    }

    public static Factory<ZoneHeatMapUtil> create(Provider<UiUtil> uiUtilProvider, Provider<Scheduler> computationSchedulerProvider) {
        return new ZoneHeatMapUtil_Factory(uiUtilProvider, computationSchedulerProvider);
    }
}
