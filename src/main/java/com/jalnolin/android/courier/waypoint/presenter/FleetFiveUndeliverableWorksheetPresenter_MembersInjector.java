/*
 * Fills the eleven dependency fields of an existing FleetFiveUndeliverableWorksheetPresenter from
 * stored javax.inject Providers. The constructor or create keeps the providers, and injectMembers
 * takes one value from each and writes it to the presenter. Only three fields are written by
 * setters in this class. mParticle goes through HomeStatePresenter_MembersInjector and seven more
 * through WaypointTransitioningPresenter_MembersInjector, so the calls here must keep matching
 * those classes' setter signatures.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.RequirementsManager;
import com.jalnolin.android.courier.mapapp.MapAppManager;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;
import com.jalnolin.android.courier.waypoint.screen.UIControlsScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class FleetFiveUndeliverableWorksheetPresenter_MembersInjector implements MembersInjector<FleetFiveUndeliverableWorksheetPresenter> {
    /**
     * Held as Providers so lookups wait for injectMembers and repeat on every call. The
     * declaration order has no effect, since injectMembers names each provider explicitly.
     */
    private final Provider<PMCMParticle> mParticleProvider;
    private final Provider<UIControlsScreen> uiControlsScreenProvider;
    private final Provider<WaypointDao> waypointDaoProvider;
    private final Provider<MaterialAlertDialog> materialAlertDialogProvider;
    private final Provider<Particule> particuleProvider;
    private final Provider<Scheduler> mainSchedulerProvider;
    private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;
    private final Provider<RequirementsManager> requirementsManagerProvider;
    private final Provider<HomeScreen> homeScreenProvider;
    private final Provider<ImageLoaderManager> imageLoaderProvider;
    private final Provider<MapAppManager> mapAppManagerProvider;

    /**
     * Stores the eleven providers unchecked; a null one surfaces as a NullPointerException when
     * injectMembers reaches its get() call.
     */
    public FleetFiveUndeliverableWorksheetPresenter_MembersInjector(Provider<PMCMParticle> mParticleProvider, Provider<UIControlsScreen> uiControlsScreenProvider, Provider<WaypointDao> waypointDaoProvider, Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<Particule> particuleProvider, Provider<Scheduler> mainSchedulerProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<RequirementsManager> requirementsManagerProvider, Provider<HomeScreen> homeScreenProvider, Provider<ImageLoaderManager> imageLoaderProvider, Provider<MapAppManager> mapAppManagerProvider) {
        this.mParticleProvider = mParticleProvider;
        this.uiControlsScreenProvider = uiControlsScreenProvider;
        this.waypointDaoProvider = waypointDaoProvider;
        this.materialAlertDialogProvider = materialAlertDialogProvider;
        this.particuleProvider = particuleProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.networkErrorHandlerProvider = networkErrorHandlerProvider;
        this.requirementsManagerProvider = requirementsManagerProvider;
        this.homeScreenProvider = homeScreenProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.mapAppManagerProvider = mapAppManagerProvider;
    }

    /**
     * Static factory returning a new injector typed as the MembersInjector interface; each
     * provider type differs, so passing arguments out of order fails to compile.
     */
    public static MembersInjector<FleetFiveUndeliverableWorksheetPresenter> create(Provider<PMCMParticle> mParticleProvider, Provider<UIControlsScreen> uiControlsScreenProvider, Provider<WaypointDao> waypointDaoProvider, Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<Particule> particuleProvider, Provider<Scheduler> mainSchedulerProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<RequirementsManager> requirementsManagerProvider, Provider<HomeScreen> homeScreenProvider, Provider<ImageLoaderManager> imageLoaderProvider, Provider<MapAppManager> mapAppManagerProvider) {
        return new FleetFiveUndeliverableWorksheetPresenter_MembersInjector(mParticleProvider, uiControlsScreenProvider, waypointDaoProvider, materialAlertDialogProvider, particuleProvider, mainSchedulerProvider, networkErrorHandlerProvider, requirementsManagerProvider, homeScreenProvider, imageLoaderProvider, mapAppManagerProvider);
    }

    /**
     * Writes the fields in three groups: mParticle first, then the seven handled by
     * WaypointTransitioningPresenter_MembersInjector, then the three set by this class. A provider
     * that throws stops the sequence, leaving earlier groups written and later ones untouched.
     */
    @Override
    public void injectMembers(FleetFiveUndeliverableWorksheetPresenter instance) {
        HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
        // These seven calls pass this presenter to
        // WaypointTransitioningPresenter_MembersInjector's static setters, so their parameter
        // types must accept a FleetFiveUndeliverableWorksheetPresenter for this to compile.
        WaypointTransitioningPresenter_MembersInjector.injectUiControlsScreen(instance, uiControlsScreenProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectParticule(instance, particuleProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectMainScheduler(instance, mainSchedulerProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectRequirementsManager(instance, requirementsManagerProvider.get());
        injectHomeScreen(instance, homeScreenProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectMapAppManager(instance, mapAppManagerProvider.get());
    }

    /**
     * Writes the field directly, so the presenter's homeScreen field must not be private and must
     * stay in this package; a null argument is stored unchanged.
     */
    public static void injectHomeScreen(FleetFiveUndeliverableWorksheetPresenter instance, HomeScreen homeScreen) {
        instance.homeScreen = homeScreen;
    }

    public static void injectImageLoader(FleetFiveUndeliverableWorksheetPresenter instance, ImageLoaderManager imageLoader) {
        instance.imageLoader = imageLoader;
    }

    /**
     * Last write in injectMembers, reached only after all ten earlier get() calls succeed; a
     * failure in any of them leaves mapAppManager as it was.
     */
    public static void injectMapAppManager(FleetFiveUndeliverableWorksheetPresenter instance, MapAppManager mapAppManager) {
        instance.mapAppManager = mapAppManager;
    }
}
