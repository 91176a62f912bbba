/*
 * Fills the dependency fields of a FleetFiveOfferPresenter that already exists, following Dagger's
 * MembersInjector contract. The constructor or create stores eighteen javax.inject Providers, one
 * per dependency. injectMembers later asks each provider for a value and passes it to a static
 * setter that writes one field of the presenter. The mParticle field is the exception: it is
 * written through HomeStatePresenter_MembersInjector instead of a setter in this class. No state
 * is shared between calls other than the stored providers, so one injector can fill any number of
 * presenters.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import android.content.Context;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.experiments.ExperimentEnableOfferAcceptRequestAnalytics;
import com.jalnolin.android.courier.experiments.ExperimentShowOfferOrderDetails;
import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.retrofit.NetworkFuncs;
import com.jalnolin.android.courier.retrofit.NetworkMetrics;
import com.jalnolin.android.courier.utils.PMMediaPlayer;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UriUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;
import com.jalnolin.android.courier.waypoint.screen.MapControlsScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class FleetFiveOfferPresenter_MembersInjector implements MembersInjector<FleetFiveOfferPresenter> {
    /**
     * Providers are kept instead of resolved values, so nothing is looked up until injectMembers
     * runs, and each run calls get() again. Whether two presenters receive the same object or
     * separate ones depends on how each binding is scoped, not on this class.
     */
    private final Provider<PMCMParticle> mParticleProvider;
    private final Provider<HomeScreen> homeScreenProvider;
    private final Provider<MapControlsScreen> mapControlsScreenProvider;
    private final Provider<UriUtil> uriUtilProvider;
    private final Provider<MaterialAlertDialog> materialAlertDialogProvider;
    private final Provider<PMMediaPlayer> mediaPlayerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<WaypointDao> waypointDaoProvider;
    private final Provider<NetworkMetrics> networkMetricsProvider;
    private final Provider<SystemDao> systemDaoProvider;
    private final Provider<UserSubjectUtil> userSubjectUtilProvider;
    private final Provider<Scheduler> mainSchedulerProvider;
    private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;
    private final Provider<NetworkFuncs> networkFuncsProvider;
    private final Provider<Particule> particuleProvider;
    private final Provider<ImageLoaderManager> imageLoaderProvider;
    private final Provider<ExperimentShowOfferOrderDetails> experimentShowOfferOrderDetailsProvider;
    private final Provider<ExperimentEnableOfferAcceptRequestAnalytics> experimentEnableOfferAcceptRequestAnalyticsProvider;

    /**
     * Stores the providers as given without checking them; a null provider is only noticed when
     * injectMembers calls get() on it and throws NullPointerException.
     */
    public FleetFiveOfferPresenter_MembersInjector(Provider<PMCMParticle> mParticleProvider, Provider<HomeScreen> homeScreenProvider, Provider<MapControlsScreen> mapControlsScreenProvider, Provider<UriUtil> uriUtilProvider, Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<PMMediaPlayer> mediaPlayerProvider, Provider<Context> contextProvider, Provider<WaypointDao> waypointDaoProvider, Provider<NetworkMetrics> networkMetricsProvider, Provider<SystemDao> systemDaoProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<Scheduler> mainSchedulerProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<NetworkFuncs> networkFuncsProvider, Provider<Particule> particuleProvider, Provider<ImageLoaderManager> imageLoaderProvider, Provider<ExperimentShowOfferOrderDetails> experimentShowOfferOrderDetailsProvider, Provider<ExperimentEnableOfferAcceptRequestAnalytics> experimentEnableOfferAcceptRequestAnalyticsProvider) {
        this.mParticleProvider = mParticleProvider;
        this.homeScreenProvider = homeScreenProvider;
        this.mapControlsScreenProvider = mapControlsScreenProvider;
        this.uriUtilProvider = uriUtilProvider;
        this.materialAlertDialogProvider = materialAlertDialogProvider;
        this.mediaPlayerProvider = mediaPlayerProvider;
        this.contextProvider = contextProvider;
        this.waypointDaoProvider = waypointDaoProvider;
        this.networkMetricsProvider = networkMetricsProvider;
        this.systemDaoProvider = systemDaoProvider;
        this.userSubjectUtilProvider = userSubjectUtilProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.networkErrorHandlerProvider = networkErrorHandlerProvider;
        this.networkFuncsProvider = networkFuncsProvider;
        this.particuleProvider = particuleProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.experimentShowOfferOrderDetailsProvider = experimentShowOfferOrderDetailsProvider;
        this.experimentEnableOfferAcceptRequestAnalyticsProvider = experimentEnableOfferAcceptRequestAnalyticsProvider;
    }

    /**
     * Static factory with the same result as the constructor, typed as the MembersInjector
     * interface. Every provider has a different element type, so passing arguments out of order
     * fails to compile rather than injecting the wrong object.
     */
    public static MembersInjector<FleetFiveOfferPresenter> create(Provider<PMCMParticle> mParticleProvider, Provider<HomeScreen> homeScreenProvider, Provider<MapControlsScreen> mapControlsScreenProvider, Provider<UriUtil> uriUtilProvider, Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<PMMediaPlayer> mediaPlayerProvider, Provider<Context> contextProvider, Provider<WaypointDao> waypointDaoProvider, Provider<NetworkMetrics> networkMetricsProvider, Provider<SystemDao> systemDaoProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<Scheduler> mainSchedulerProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<NetworkFuncs> networkFuncsProvider, Provider<Particule> particuleProvider, Provider<ImageLoaderManager> imageLoaderProvider, Provider<ExperimentShowOfferOrderDetails> experimentShowOfferOrderDetailsProvider, Provider<ExperimentEnableOfferAcceptRequestAnalytics> experimentEnableOfferAcceptRequestAnalyticsProvider) {
        return new FleetFiveOfferPresenter_MembersInjector(mParticleProvider, homeScreenProvider, mapControlsScreenProvider, uriUtilProvider, materialAlertDialogProvider, mediaPlayerProvider, contextProvider, waypointDaoProvider, networkMetricsProvider, systemDaoProvider, userSubjectUtilProvider, mainSchedulerProvider, networkErrorHandlerProvider, networkFuncsProvider, particuleProvider, imageLoaderProvider, experimentShowOfferOrderDetailsProvider, experimentEnableOfferAcceptRequestAnalyticsProvider);
    }

    /**
     * Writes the eighteen fields one after another, each with whatever its provider returns at
     * that moment. The order matters on failure: if a get() throws, the fields before it already
     * hold their new values and those after it keep their old ones, leaving the presenter partly
     * filled. For this class's own setters, a null returned by a provider is stored unchanged, as
     * they do not check their argument.
     */
    @Override
    public void injectMembers(FleetFiveOfferPresenter instance) {
        // mParticle is written by HomeStatePresenter_MembersInjector's setter rather than one
        // here, so that setter's parameter type must accept a FleetFiveOfferPresenter for this
        // line to compile.
        HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
        injectHomeScreen(instance, homeScreenProvider.get());
        injectMapControlsScreen(instance, mapControlsScreenProvider.get());
        injectUriUtil(instance, uriUtilProvider.get());
        injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
        injectMediaPlayer(instance, mediaPlayerProvider.get());
        // Context is taken from its provider at injection time like every other value; which
        // Context arrives is decided by the binding behind the provider, not here.
        injectContext(instance, contextProvider.get());
        injectWaypointDao(instance, waypointDaoProvider.get());
        injectNetworkMetrics(instance, networkMetricsProvider.get());
        injectSystemDao(instance, systemDaoProvider.get());
        injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
        injectMainScheduler(instance, mainSchedulerProvider.get());
        injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
        injectNetworkFuncs(instance, networkFuncsProvider.get());
        injectParticule(instance, particuleProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectExperimentShowOfferOrderDetails(instance, experimentShowOfferOrderDetailsProvider.get());
        injectExperimentEnableOfferAcceptRequestAnalytics(instance, experimentEnableOfferAcceptRequestAnalyticsProvider.get());
    }

    /**
     * Each static setter assigns one field directly, which compiles only because the presenter's
     * fields are not private and both classes share this package. Making a field private or moving
     * either class breaks these assignments. The setters are public and static, so code holding a
     * presenter can set a single field without an injector instance.
     */
    public static void injectHomeScreen(FleetFiveOfferPresenter instance, HomeScreen homeScreen) {
        instance.homeScreen = homeScreen;
    }

    public static void injectMapControlsScreen(FleetFiveOfferPresenter instance, MapControlsScreen mapControlsScreen) {
        instance.mapControlsScreen = mapControlsScreen;
    }

    public static void injectUriUtil(FleetFiveOfferPresenter instance, UriUtil uriUtil) {
        instance.uriUtil = uriUtil;
    }

    public static void injectMaterialAlertDialog(FleetFiveOfferPresenter instance, MaterialAlertDialog materialAlertDialog) {
        instance.materialAlertDialog = materialAlertDialog;
    }

    public static void injectMediaPlayer(FleetFiveOfferPresenter instance, PMMediaPlayer mediaPlayer) {
        instance.mediaPlayer = mediaPlayer;
    }

    public static void injectContext(FleetFiveOfferPresenter instance, Context context) {
        instance.context = context;
    }

    public static void injectWaypointDao(FleetFiveOfferPresenter instance, WaypointDao waypointDao) {
        instance.waypointDao = waypointDao;
    }

    public static void injectNetworkMetrics(FleetFiveOfferPresenter instance, NetworkMetrics networkMetrics) {
        instance.networkMetrics = networkMetrics;
    }

    public static void injectSystemDao(FleetFiveOfferPresenter instance, SystemDao systemDao) {
        instance.systemDao = systemDao;
    }

    public static void injectUserSubjectUtil(FleetFiveOfferPresenter instance, UserSubjectUtil userSubjectUtil) {
        instance.userSubjectUtil = userSubjectUtil;
    }

    /**
     * Stored as a plain rx Scheduler; nothing here ties it to a thread, so where its work runs
     * comes entirely from the value the Scheduler provider returns.
     */
    public static void injectMainScheduler(FleetFiveOfferPresenter instance, Scheduler mainScheduler) {
        instance.mainScheduler = mainScheduler;
    }

    public static void injectNetworkErrorHandler(FleetFiveOfferPresenter instance, NetworkErrorHandler networkErrorHandler) {
        instance.networkErrorHandler = networkErrorHandler;
    }

    public static void injectNetworkFuncs(FleetFiveOfferPresenter instance, NetworkFuncs networkFuncs) {
        instance.networkFuncs = networkFuncs;
    }

    public static void injectParticule(FleetFiveOfferPresenter instance, Particule particule) {
        instance.particule = particule;
    }

    public static void injectImageLoader(FleetFiveOfferPresenter instance, ImageLoaderManager imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectExperimentShowOfferOrderDetails(FleetFiveOfferPresenter instance, ExperimentShowOfferOrderDetails experimentShowOfferOrderDetails) {
        instance.experimentShowOfferOrderDetails = experimentShowOfferOrderDetails;
    }

    /**
     * Last field written by injectMembers, reached only after all seventeen earlier get() calls
     * succeed; a failure in any of them leaves this field as it was.
     */
    public static void injectExperimentEnableOfferAcceptRequestAnalytics(FleetFiveOfferPresenter instance, ExperimentEnableOfferAcceptRequestAnalytics experimentEnableOfferAcceptRequestAnalytics) {
        instance.experimentEnableOfferAcceptRequestAnalytics = experimentEnableOfferAcceptRequestAnalytics;
    }
}
