/*
 * Creates a VirtualTourPresenter by calling its four-argument constructor with values from four
 * providers, then sets the inherited resourceUtil field through
 * BaseActivityPresenter_MembersInjector. Unlike the list presenter factory, no Navigator is
 * supplied. Each get() returns a new instance, and the static newVirtualTourPresenter builds one
 * from plain values and skips the field step.
 */
package com.jalnolin.android.courier.virtualtour;

import android.app.Activity;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VirtualTourPresenter_Factory implements Factory<VirtualTourPresenter> {
  private final Provider<VirtualTourScreen> screenProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  public VirtualTourPresenter_Factory(
      Provider<VirtualTourScreen> screenProvider,
      Provider<Particule> particuleProvider,
      Provider<Activity> activityProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    this.screenProvider = screenProvider;
    this.particuleProvider = particuleProvider;
    this.activityProvider = activityProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public VirtualTourPresenter get() {
    // Values are requested in the order screen, particule, activity, shared preferences; a
    // provider that throws stops construction before the later ones are asked.
    VirtualTourPresenter instance = newVirtualTourPresenter(screenProvider.get(), particuleProvider.get(), activityProvider.get(), sharedPreferencesProvider.get());
    // The field write follows construction, so the constructor cannot see the ResourceUtil
    // supplied here; the presenter is returned only after both steps finish.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    return instance;
  }

  public static Factory<VirtualTourPresenter> create(
      Provider<VirtualTourScreen> screenProvider,
      Provider<Particule> particuleProvider,
      Provider<Activity> activityProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    return new VirtualTourPresenter_Factory(screenProvider, particuleProvider, activityProvider, sharedPreferencesProvider, resourceUtilProvider);
  }

  /**
   * Calls the constructor only; callers using this helper must set resourceUtil themselves.
   */
  public static VirtualTourPresenter newVirtualTourPresenter(VirtualTourScreen screen,
      Particule particule, Activity activity, PMCSharedPreferences sharedPreferences) {
    return new VirtualTourPresenter(screen, particule, activity, sharedPreferences);
  }
}
