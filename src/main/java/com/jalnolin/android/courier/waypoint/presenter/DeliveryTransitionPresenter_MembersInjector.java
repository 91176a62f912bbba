/*
 * Fills the injectable fields of an already constructed DeliveryTransitionPresenter from five
 * providers captured at construction. injectMembers reads one value from each provider and writes
 * it through a static setter. The mParticle field goes through
 * HomeStatePresenter_MembersInjector's setter, while the other four use setters declared in this
 * class. The setters are public and static, so other injectors can reuse them, as the FleetFive
 * injectors do with the HomeStatePresenter and WaypointTransitioningPresenter setters.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;
import com.jalnolin.android.courier.waypoint.screen.MapScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryTransitionPresenter_MembersInjector implements MembersInjector<DeliveryTransitionPresenter> {
    private final Provider<PMCMParticle> mParticleProvider;
    private final Provider<HomeScreen> homeScreenProvider;
    private final Provider<MapScreen> mapScreenProvider;
    private final Provider<ImageLoaderManager> imageLoaderProvider;
    private final Provider<Particule> particuleProvider;

    public DeliveryTransitionPresenter_MembersInjector(Provider<PMCMParticle> mParticleProvider,
                                                         Provider<HomeScreen> homeScreenProvider,
                                                         Provider<MapScreen> mapScreenProvider,
                                                         Provider<ImageLoaderManager> imageLoaderProvider,
                                                         Provider<Particule> particuleProvider) {
        this.mParticleProvider = mParticleProvider;
        this.homeScreenProvider = homeScreenProvider;
        this.mapScreenProvider = mapScreenProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.particuleProvider = particuleProvider;
    }

    /**
     * Static counterpart of the constructor; the providers must be passed in the same order, and
     * none is checked for null here.
     */
    public static MembersInjector<DeliveryTransitionPresenter> create(Provider<PMCMParticle> mParticleProvider,
                                                                        Provider<HomeScreen> homeScreenProvider,
                                                                        Provider<MapScreen> mapScreenProvider,
                                                                        Provider<ImageLoaderManager> imageLoaderProvider,
                                                                        Provider<Particule> particuleProvider) {
        return new DeliveryTransitionPresenter_MembersInjector(mParticleProvider, homeScreenProvider, mapScreenProvider, imageLoaderProvider, particuleProvider);
    }

    @Override
    public void injectMembers(DeliveryTransitionPresenter instance) {
        // Each provider is asked once per call, in field order; if a get() throws, the fields set
        // before it keep their new values and the later ones stay unset.
        HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
        injectHomeScreen(instance, homeScreenProvider.get());
        injectMapScreen(instance, mapScreenProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectParticule(instance, particuleProvider.get());
    }

    /**
     * Writes the field directly, so homeScreen and the other target fields must stay non-private
     * and reachable from this package; whatever value is passed, null included, is stored as is.
     */
    public static void injectHomeScreen(DeliveryTransitionPresenter instance, HomeScreen homeScreen) {
        instance.homeScreen = homeScreen;
    }

    public static void injectMapScreen(DeliveryTransitionPresenter instance, MapScreen mapScreen) {
        instance.mapScreen = mapScreen;
    }

    public static void injectImageLoader(DeliveryTransitionPresenter instance, ImageLoaderManager imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectParticule(DeliveryTransitionPresenter instance, Particule particule) {
        instance.particule = particule;
    }
}
