/*
 * Fills the four dependency fields of an existing FleetFiveReceiptPresenter from javax.inject
 * Providers, which the constructor or create keeps until injectMembers runs. injectMembers takes
 * one value from each provider and writes it to the presenter. mParticle is written through
 * HomeStatePresenter_MembersInjector, and the navigator, WaypointDao and main-thread Scheduler
 * through this class's static setters.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.navigation.AndroidNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class FleetFiveReceiptPresenter_MembersInjector implements MembersInjector<FleetFiveReceiptPresenter> {
    private final Provider<PMCMParticle> mParticleProvider;
    private final Provider<AndroidNavigator> navigatorProvider;
    private final Provider<WaypointDao> waypointDaoProvider;
    private final Provider<Scheduler> mainThreadSchedulerProvider;

    public FleetFiveReceiptPresenter_MembersInjector(Provider<PMCMParticle> mParticleProvider, Provider<AndroidNavigator> navigatorProvider, Provider<WaypointDao> waypointDaoProvider, Provider<Scheduler> mainThreadSchedulerProvider) {
        this.mParticleProvider = mParticleProvider;
        this.navigatorProvider = navigatorProvider;
        this.waypointDaoProvider = waypointDaoProvider;
        this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    }

    public static MembersInjector<FleetFiveReceiptPresenter> create(Provider<PMCMParticle> mParticleProvider, Provider<AndroidNavigator> navigatorProvider, Provider<WaypointDao> waypointDaoProvider, Provider<Scheduler> mainThreadSchedulerProvider) {
        return new FleetFiveReceiptPresenter_MembersInjector(mParticleProvider, navigatorProvider, waypointDaoProvider, mainThreadSchedulerProvider);
    }

    /**
     * Each call calls get() on every provider again, in the order shown. If one throws, the fields
     * before it are already set and the rest are not. This class's setters store a null value
     * unchanged.
     */
    @Override
    public void injectMembers(FleetFiveReceiptPresenter instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
        injectNavigator(instance, navigatorProvider.get());
        injectWaypointDao(instance, waypointDaoProvider.get());
        injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
    }

    /**
     * Direct field writes, which compile only because the presenter's fields are not private and
     * share this package.
     */
    public static void injectNavigator(FleetFiveReceiptPresenter instance, AndroidNavigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectWaypointDao(FleetFiveReceiptPresenter instance, WaypointDao waypointDao) {
        instance.waypointDao = waypointDao;
    }

    public static void injectMainThreadScheduler(FleetFiveReceiptPresenter instance, Scheduler mainThreadScheduler) {
        instance.mainThreadScheduler = mainThreadScheduler;
    }
}
