/*
 * Populates eleven fields of an existing FleetFiveContactCustomerPresenter, covering phone,
 * permission, image loading, analytics and scheduling helpers. The constructor or create captures
 * the providers once, and each injectMembers call reads them afresh. Only mParticle is set through
 * HomeStatePresenter_MembersInjector. The remaining ten go through public static setters declared
 * here, each a single field assignment, so the whole class is a fixed sequence of provider reads
 * and field writes.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import com.jalnolin.android.courier.analytics.Analytics;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.experiments.ExperimentUnavailableItemsForceContact;
import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.utils.PhoneUtils;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;
import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class FleetFiveContactCustomerPresenter_MembersInjector implements MembersInjector<FleetFiveContactCustomerPresenter> {
    private final Provider<PMCMParticle> mParticleProvider;
    private final Provider<ImageLoaderManager> imageLoaderProvider;
    private final Provider<HomeScreen> homeScreenProvider;
    private final Provider<PhoneUtils> phoneUtilsProvider;
    private final Provider<WaypointDao> waypointDaoProvider;
    private final Provider<UserSubjectUtil> userSubjectUtilProvider;
    /**
     * RxPermissions comes from the rxpermissions library; the presenter gets whichever instance
     * the provider hands out, and this class does no lifecycle binding for it.
     */
    private final Provider<RxPermissions> rxPermissionsProvider;
    private final Provider<Scheduler> mainSchedulerProvider;
    private final Provider<ExperimentUnavailableItemsForceContact> experimentUnavailableItemsForceContactProvider;
    /**
     * Particule and Analytics are separate types with separate providers, so the presenter
     * receives two independent objects from the analytics package.
     */
    private final Provider<Particule> particuleProvider;
    private final Provider<Analytics> analyticsProvider;

    /**
     * Stores the eleven providers without calling any of them; every parameter type differs, so
     * arguments passed out of order fail to compile.
     */
    public FleetFiveContactCustomerPresenter_MembersInjector(Provider<PMCMParticle> mParticleProvider,
                                                               Provider<ImageLoaderManager> imageLoaderProvider,
                                                               Provider<HomeScreen> homeScreenProvider,
                                                               Provider<PhoneUtils> phoneUtilsProvider,
                                                               Provider<WaypointDao> waypointDaoProvider,
                                                               Provider<UserSubjectUtil> userSubjectUtilProvider,
                                                               Provider<RxPermissions> rxPermissionsProvider,
                                                               Provider<Scheduler> mainSchedulerProvider,
                                                               Provider<ExperimentUnavailableItemsForceContact> experimentUnavailableItemsForceContactProvider,
                                                               Provider<Particule> particuleProvider,
                                                               Provider<Analytics> analyticsProvider) {
        this.mParticleProvider = mParticleProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.homeScreenProvider = homeScreenProvider;
        this.phoneUtilsProvider = phoneUtilsProvider;
        this.waypointDaoProvider = waypointDaoProvider;
        this.userSubjectUtilProvider = userSubjectUtilProvider;
        this.rxPermissionsProvider = rxPermissionsProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.experimentUnavailableItemsForceContactProvider = experimentUnavailableItemsForceContactProvider;
        this.particuleProvider = particuleProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Equivalent to calling the constructor with the same arguments in the same order.
     */
    public static MembersInjector<FleetFiveContactCustomerPresenter> create(Provider<PMCMParticle> mParticleProvider,
                                                                              Provider<ImageLoaderManager> imageLoaderProvider,
                                                                              Provider<HomeScreen> homeScreenProvider,
                                                                              Provider<PhoneUtils> phoneUtilsProvider,
                                                                              Provider<WaypointDao> waypointDaoProvider,
                                                                              Provider<UserSubjectUtil> userSubjectUtilProvider,
                                                                              Provider<RxPermissions> rxPermissionsProvider,
                                                                              Provider<Scheduler> mainSchedulerProvider,
                                                                              Provider<ExperimentUnavailableItemsForceContact> experimentUnavailableItemsForceContactProvider,
                                                                              Provider<Particule> particuleProvider,
                                                                              Provider<Analytics> analyticsProvider) {
        return new FleetFiveContactCustomerPresenter_MembersInjector(mParticleProvider, imageLoaderProvider, homeScreenProvider, phoneUtilsProvider, waypointDaoProvider, userSubjectUtilProvider, rxPermissionsProvider, mainSchedulerProvider, experimentUnavailableItemsForceContactProvider, particuleProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(FleetFiveContactCustomerPresenter instance) {
        // Runs first, so mParticle is set before the ten fields owned by this class; the call goes
        // through HomeStatePresenter_MembersInjector, so this field is written the same way for
        // every presenter that uses that setter.
        HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectHomeScreen(instance, homeScreenProvider.get());
        // Each provider is read once per call, so calling injectMembers twice reads every provider
        // twice.
        injectPhoneUtils(instance, phoneUtilsProvider.get());
        injectWaypointDao(instance, waypointDaoProvider.get());
        injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
        injectRxPermissions(instance, rxPermissionsProvider.get());
        injectMainScheduler(instance, mainSchedulerProvider.get());
        injectExperimentUnavailableItemsForceContact(instance, experimentUnavailableItemsForceContactProvider.get());
        injectParticule(instance, particuleProvider.get());
        // Last write; an exception from an earlier provider leaves analytics and any other later
        // field unassigned.
        injectAnalytics(instance, analyticsProvider.get());
    }

    /**
     * Direct assignment to imageLoader, which therefore must be non-private and visible from this
     * package; null is stored as is.
     */
    public static void injectImageLoader(FleetFiveContactCustomerPresenter instance, ImageLoaderManager imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectHomeScreen(FleetFiveContactCustomerPresenter instance, HomeScreen homeScreen) {
        instance.homeScreen = homeScreen;
    }

    /**
     * Stores the PhoneUtils instance unchanged; this setter does no validation or copying.
     */
    public static void injectPhoneUtils(FleetFiveContactCustomerPresenter instance, PhoneUtils phoneUtils) {
        instance.phoneUtils = phoneUtils;
    }

    /**
     * waypointDao is written by this class's own setter, unlike FleetFiveCNAPresenter, which gets
     * its DAO through WaypointTransitioningPresenter's injector.
     */
    public static void injectWaypointDao(FleetFiveContactCustomerPresenter instance, WaypointDao waypointDao) {
        instance.waypointDao = waypointDao;
    }

    /**
     * Assigned as given; there is no null check.
     */
    public static void injectUserSubjectUtil(FleetFiveContactCustomerPresenter instance, UserSubjectUtil userSubjectUtil) {
        instance.userSubjectUtil = userSubjectUtil;
    }

    /**
     * Public, so other code can replace rxPermissions on its own, for example with a different
     * instance, without rerunning injectMembers.
     */
    public static void injectRxPermissions(FleetFiveContactCustomerPresenter instance, RxPermissions rxPermissions) {
        instance.rxPermissions = rxPermissions;
    }

    /**
     * mainScheduler is the only Scheduler dependency in this injector, so no other provider can be
     * confused with it by type.
     */
    public static void injectMainScheduler(FleetFiveContactCustomerPresenter instance, Scheduler mainScheduler) {
        instance.mainScheduler = mainScheduler;
    }

    /**
     * Overwrites whatever experiment object was set before.
     */
    public static void injectExperimentUnavailableItemsForceContact(FleetFiveContactCustomerPresenter instance, ExperimentUnavailableItemsForceContact experimentUnavailableItemsForceContact) {
        instance.experimentUnavailableItemsForceContact = experimentUnavailableItemsForceContact;
    }

    public static void injectParticule(FleetFiveContactCustomerPresenter instance, Particule particule) {
        instance.particule = particule;
    }

    /**
     * Final setter, with the same one-line pattern; repeated calls keep only the last Analytics
     * value.
     */
    public static void injectAnalytics(FleetFiveContactCustomerPresenter instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
