/*
 * Builds a VirtualTourListPresenter in two stages: five values go to its constructor through
 * newVirtualTourListPresenter, then a ResourceUtil is written to a field declared on the base
 * presenter through BaseActivityPresenter_MembersInjector. Every get() call repeats both stages
 * and returns a new presenter. The static helper lets other code construct one without providers.
 */
package com.jalnolin.android.courier.virtualtour;

import android.app.Activity;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VirtualTourListPresenter_Factory implements Factory<VirtualTourListPresenter> {
  private final Provider<VirtualTourListScreen> screenProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * The Activity comes from a provider like every other argument; this factory neither knows nor
   * checks which activity it is.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  public VirtualTourListPresenter_Factory(
      Provider<VirtualTourListScreen> screenProvider,
      Provider<Particule> particuleProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Activity> activityProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    this.screenProvider = screenProvider;
    this.particuleProvider = particuleProvider;
    this.navigatorProvider = navigatorProvider;
    this.activityProvider = activityProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public VirtualTourListPresenter get() {
    // Constructor arguments are requested in parameter order: screen, particule, navigator,
    // activity, shared preferences.
    VirtualTourListPresenter instance = newVirtualTourListPresenter(screenProvider.get(), particuleProvider.get(), navigatorProvider.get(), activityProvider.get(), sharedPreferencesProvider.get());
    // resourceUtil is assigned only after the constructor returns, so code running inside the
    // constructor sees the field not yet set by this factory; anything needing it must run later.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    return instance;
  }

  public static Factory<VirtualTourListPresenter> create(
      Provider<VirtualTourListScreen> screenProvider,
      Provider<Particule> particuleProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Activity> activityProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    return new VirtualTourListPresenter_Factory(screenProvider, particuleProvider, navigatorProvider, activityProvider, sharedPreferencesProvider, resourceUtilProvider);
  }

  /**
   * Calls the five-argument constructor only; a presenter made through this helper does not get
   * resourceUtil unless the caller injects it separately.
   */
  public static VirtualTourListPresenter newVirtualTourListPresenter(VirtualTourListScreen screen,
      Particule particule, Navigator navigator, Activity activity,
      PMCSharedPreferences sharedPreferences) {
    return new VirtualTourListPresenter(screen, particule, navigator, activity, sharedPreferences);
  }
}
