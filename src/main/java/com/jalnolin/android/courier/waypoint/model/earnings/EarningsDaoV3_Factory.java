/*
 * Builds EarningsDaoV3 instances for Dagger by reading its four collaborators from providers held
 * since construction and passing them to the EarningsDaoV3 constructor. Nothing is cached, so each
 * get() call creates a fresh object and asks every provider again.
 */
package com.jalnolin.android.courier.waypoint.model.earnings;

import com.jalnolin.android.courier.retrofit.NetworkFuncs;
import com.jalnolin.android.courier.retrofit.WaypointApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class EarningsDaoV3_Factory implements Factory<EarningsDaoV3> {
    private final Provider<WaypointApi> waypointApiProvider;
    private final Provider<Scheduler> mainThreadSchedulerProvider;
    /**
     * Both scheduler providers have the type Provider<Scheduler>, so only argument position tells
     * the main-thread one from the I/O one; swapping them would still compile.
     */
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<NetworkFuncs> networkFuncsProvider;

    public EarningsDaoV3_Factory(Provider<WaypointApi> waypointApiProvider,
                               Provider<Scheduler> mainThreadSchedulerProvider,
                               Provider<Scheduler> ioSchedulerProvider,
                               Provider<NetworkFuncs> networkFuncsProvider) {
        this.waypointApiProvider = waypointApiProvider;
        this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.networkFuncsProvider = networkFuncsProvider;
    }

    @Override
    public EarningsDaoV3 get() {
        // Argument order must match the EarningsDaoV3 constructor: API, main-thread scheduler, I/O
        // scheduler, network helpers.
        return new EarningsDaoV3(waypointApiProvider.get(), mainThreadSchedulerProvider.get(), ioSchedulerProvider.get(), networkFuncsProvider.get());
    }

    public static Factory<EarningsDaoV3> create(Provider<WaypointApi> waypointApiProvider,
                                                  Provider<Scheduler> mainThreadSchedulerProvider,
                                                  Provider<Scheduler> ioSchedulerProvider,
                                                  Provider<NetworkFuncs> networkFuncsProvider) {
        return new EarningsDaoV3_Factory(waypointApiProvider, mainThreadSchedulerProvider, ioSchedulerProvider, networkFuncsProvider);
    }
}
