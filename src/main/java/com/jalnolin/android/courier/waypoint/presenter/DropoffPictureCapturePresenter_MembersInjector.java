/*
 * Sets the three injectable fields of an existing DropoffPictureCapturePresenter: mParticle
 * through HomeStatePresenter_MembersInjector, then the waypoint DAO and the main-thread scheduler
 * through setters declared here. The values come from providers captured once in the constructor,
 * and those providers are read again on every injectMembers call.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.job.WaypointDao;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class DropoffPictureCapturePresenter_MembersInjector implements MembersInjector<DropoffPictureCapturePresenter> {
    private final Provider<PMCMParticle> mParticleProvider;
    private final Provider<WaypointDao> waypointDaoProvider;
    private final Provider<Scheduler> mainThreadSchedulerProvider;

    public DropoffPictureCapturePresenter_MembersInjector(Provider<PMCMParticle> mParticleProvider,
                                                            Provider<WaypointDao> waypointDaoProvider,
                                                            Provider<Scheduler> mainThreadSchedulerProvider) {
        this.mParticleProvider = mParticleProvider;
        this.waypointDaoProvider = waypointDaoProvider;
        this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    }

    /**
     * Same as the constructor; the providers must arrive in the order mParticle, waypoint DAO,
     * main-thread scheduler.
     */
    public static MembersInjector<DropoffPictureCapturePresenter> create(Provider<PMCMParticle> mParticleProvider,
                                                                           Provider<WaypointDao> waypointDaoProvider,
                                                                           Provider<Scheduler> mainThreadSchedulerProvider) {
        return new DropoffPictureCapturePresenter_MembersInjector(mParticleProvider, waypointDaoProvider, mainThreadSchedulerProvider);
    }

    @Override
    public void injectMembers(DropoffPictureCapturePresenter instance) {
        // Runs in this order every time; a provider that throws leaves the fields after it unset.
        HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
        injectWaypointDao(instance, waypointDaoProvider.get());
        injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
    }

    /**
     * Stores the DAO as given, with no null check.
     */
    public static void injectWaypointDao(DropoffPictureCapturePresenter instance, WaypointDao waypointDao) {
        instance.waypointDao = waypointDao;
    }

    /**
     * Public and static, so any caller holding a DropoffPictureCapturePresenter can set the
     * scheduler without going through injectMembers.
     */
    public static void injectMainThreadScheduler(DropoffPictureCapturePresenter instance, Scheduler mainThreadScheduler) {
        instance.mainThreadScheduler = mainThreadScheduler;
    }
}
