/*
 * Populates fourteen fields on an existing FleetFiveCNAPresenter from providers captured at
 * construction. injectMembers reads each provider once and hands the value to a static setter. The
 * first eight fields go through setters owned by HomeStatePresenter_MembersInjector and
 * WaypointTransitioningPresenter_MembersInjector, and the last six go through setters declared
 * here. The constructor, create and the field list share one positional order. Adding a dependency
 * therefore means extending all three and the injectMembers sequence together.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.experiments.ExperimentCNAEnforceContactV1;
import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.RequirementsManager;
import com.jalnolin.android.courier.mapapp.MapAppManager;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;
import com.jalnolin.android.courier.waypoint.screen.UIControlsScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class FleetFiveCNAPresenter_MembersInjector implements MembersInjector<FleetFiveCNAPresenter> {
    private final Provider<PMCMParticle> mParticleProvider;
    private final Provider<UIControlsScreen> uiControlsScreenProvider;
    private final Provider<WaypointDao> waypointDaoProvider;
    private final Provider<MaterialAlertDialog> materialAlertDialogProvider;
    private final Provider<Particule> particuleProvider;
    /**
     * mainSchedulerProvider is the only Scheduler provider here; its value is handed to
     * WaypointTransitioningPresenter's setter, not to a setter in this class.
     */
    private final Provider<Scheduler> mainSchedulerProvider;
    private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;
    private final Provider<RequirementsManager> requirementsManagerProvider;
    private final Provider<HomeScreen> homeScreenProvider;
    private final Provider<PMCSharedPreferences> sharedPreferencesProvider;
    /**
     * Resolved only when injectMembers runs, like every provider here, so the presenter gets
     * whatever experiment object the provider returns at that moment.
     */
    private final Provider<ExperimentCNAEnforceContactV1> experimentCNAEnforceContactV1Provider;
    private final Provider<ImageLoaderManager> imageLoaderProvider;
    private final Provider<UserSubjectUtil> userSubjectUtilProvider;
    /**
     * There is one provider per injected field; the providers are final and fixed for the
     * injector's lifetime.
     */
    private final Provider<MapAppManager> mapAppManagerProvider;

    /**
     * Only stores the fourteen providers; none is called, so building the injector does not
     * construct any dependency.
     */
    public FleetFiveCNAPresenter_MembersInjector(Provider<PMCMParticle> mParticleProvider,
                                                   Provider<UIControlsScreen> uiControlsScreenProvider,
                                                   Provider<WaypointDao> waypointDaoProvider,
                                                   Provider<MaterialAlertDialog> materialAlertDialogProvider,
                                                   Provider<Particule> particuleProvider,
                                                   Provider<Scheduler> mainSchedulerProvider,
                                                   Provider<NetworkErrorHandler> networkErrorHandlerProvider,
                                                   Provider<RequirementsManager> requirementsManagerProvider,
                                                   Provider<HomeScreen> homeScreenProvider,
                                                   Provider<PMCSharedPreferences> sharedPreferencesProvider,
                                                   Provider<ExperimentCNAEnforceContactV1> experimentCNAEnforceContactV1Provider,
                                                   Provider<ImageLoaderManager> imageLoaderProvider,
                                                   Provider<UserSubjectUtil> userSubjectUtilProvider,
                                                   Provider<MapAppManager> mapAppManagerProvider) {
        this.mParticleProvider = mParticleProvider;
        this.uiControlsScreenProvider = uiControlsScreenProvider;
        this.waypointDaoProvider = waypointDaoProvider;
        this.materialAlertDialogProvider = materialAlertDialogProvider;
        this.particuleProvider = particuleProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.networkErrorHandlerProvider = networkErrorHandlerProvider;
        this.requirementsManagerProvider = requirementsManagerProvider;
        this.homeScreenProvider = homeScreenProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.experimentCNAEnforceContactV1Provider = experimentCNAEnforceContactV1Provider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.userSubjectUtilProvider = userSubjectUtilProvider;
        this.mapAppManagerProvider = mapAppManagerProvider;
    }

    /**
     * Every parameter has a distinct type, here and in the constructor, so a call with providers
     * out of order fails to compile rather than wiring the wrong object.
     */
    public static MembersInjector<FleetFiveCNAPresenter> create(Provider<PMCMParticle> mParticleProvider,
                                                                  Provider<UIControlsScreen> uiControlsScreenProvider,
                                                                  Provider<WaypointDao> waypointDaoProvider,
                                                                  Provider<MaterialAlertDialog> materialAlertDialogProvider,
                                                                  Provider<Particule> particuleProvider,
                                                                  Provider<Scheduler> mainSchedulerProvider,
                                                                  Provider<NetworkErrorHandler> networkErrorHandlerProvider,
                                                                  Provider<RequirementsManager> requirementsManagerProvider,
                                                                  Provider<HomeScreen> homeScreenProvider,
                                                                  Provider<PMCSharedPreferences> sharedPreferencesProvider,
                                                                  Provider<ExperimentCNAEnforceContactV1> experimentCNAEnforceContactV1Provider,
                                                                  Provider<ImageLoaderManager> imageLoaderProvider,
                                                                  Provider<UserSubjectUtil> userSubjectUtilProvider,
                                                                  Provider<MapAppManager> mapAppManagerProvider) {
        return new FleetFiveCNAPresenter_MembersInjector(mParticleProvider, uiControlsScreenProvider, waypointDaoProvider, materialAlertDialogProvider, particuleProvider, mainSchedulerProvider, networkErrorHandlerProvider, requirementsManagerProvider, homeScreenProvider, sharedPreferencesProvider, experimentCNAEnforceContactV1Provider, imageLoaderProvider, userSubjectUtilProvider, mapAppManagerProvider);
    }

    @Override
    public void injectMembers(FleetFiveCNAPresenter instance) {
        // mParticle is set by HomeStatePresenter_MembersInjector's static setter, so whatever that
        // setter does applies to this field too.
        HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
        // The next seven fields, from the UI controls screen through the requirements manager, are
        // set with WaypointTransitioningPresenter_MembersInjector's setters; moving one of these
        // dependencies into this class would mean replacing its call with a setter declared here.
        WaypointTransitioningPresenter_MembersInjector.injectUiControlsScreen(instance, uiControlsScreenProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectParticule(instance, particuleProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectMainScheduler(instance, mainSchedulerProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
        WaypointTransitioningPresenter_MembersInjector.injectRequirementsManager(instance, requirementsManagerProvider.get());
        // From here on, the calls use setters declared in this class, covering the six fields this
        // injector sets itself.
        injectHomeScreen(instance, homeScreenProvider.get());
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
        injectExperimentCNAEnforceContactV1(instance, experimentCNAEnforceContactV1Provider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
        // Last step; if any earlier get() threw, mapAppManager and the other remaining fields stay
        // unset because the calls run strictly in sequence.
        injectMapAppManager(instance, mapAppManagerProvider.get());
    }

    /**
     * Direct field write: homeScreen must stay non-private and visible from this package, and the
     * value, null included, is stored unchecked.
     */
    public static void injectHomeScreen(FleetFiveCNAPresenter instance, HomeScreen homeScreen) {
        instance.homeScreen = homeScreen;
    }

    /**
     * Stores the shared-preferences wrapper as given; the injector keeps no reference to it.
     */
    public static void injectSharedPreferences(FleetFiveCNAPresenter instance, PMCSharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    /**
     * Public and static, so code holding a FleetFiveCNAPresenter can put in a different experiment
     * object without running the full injectMembers sequence.
     */
    public static void injectExperimentCNAEnforceContactV1(FleetFiveCNAPresenter instance, ExperimentCNAEnforceContactV1 experimentCNAEnforceContactV1) {
        instance.experimentCNAEnforceContactV1 = experimentCNAEnforceContactV1;
    }

    /**
     * Same pattern as the other setters: one assignment, no validation.
     */
    public static void injectImageLoader(FleetFiveCNAPresenter instance, ImageLoaderManager imageLoader) {
        instance.imageLoader = imageLoader;
    }

    /**
     * userSubjectUtil is assigned directly, like the others; repeated calls keep only the last
     * value.
     */
    public static void injectUserSubjectUtil(FleetFiveCNAPresenter instance, UserSubjectUtil userSubjectUtil) {
        instance.userSubjectUtil = userSubjectUtil;
    }

    /**
     * Overwrites any earlier mapAppManager; calling injectMembers twice replaces every field with
     * fresh provider values.
     */
    public static void injectMapAppManager(FleetFiveCNAPresenter instance, MapAppManager mapAppManager) {
        instance.mapAppManager = mapAppManager;
    }
}
