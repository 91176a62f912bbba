/*
 * Creates IncentiveAchievedPresenter objects for Dagger. get() takes a screen, an Activity, a
 * Particule and an IncentivesSharedPreferences from four providers and passes them to the
 * presenter's constructor. It then sets the inherited ResourceUtil field through
 * BaseActivityPresenter_MembersInjector before returning. Each get() call runs this whole sequence
 * again.
 */
package com.jalnolin.android.courier.incentives;

import android.app.Activity;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.persistence.IncentivesSharedPreferences;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory, so every call to get() yields a presenter built from fresh provider lookups.
 */
public final class IncentiveAchievedPresenter_Factory implements Factory<IncentiveAchievedPresenter> {
  private final Provider<IncentiveAchievedScreen> screenProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<IncentivesSharedPreferences> incentivesSharedPreferencesProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * Stores the five providers without calling them; lookups happen only inside get().
   */
  public IncentiveAchievedPresenter_Factory(Provider<IncentiveAchievedScreen> screenProvider, Provider<Activity> activityProvider, Provider<Particule> particuleProvider, Provider<IncentivesSharedPreferences> incentivesSharedPreferencesProvider, Provider<ResourceUtil> resourceUtilProvider) {  
    this.screenProvider = screenProvider;
    this.activityProvider = activityProvider;
    this.particuleProvider = particuleProvider;
    this.incentivesSharedPreferencesProvider = incentivesSharedPreferencesProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  /**
   * Constructor values come first and the ResourceUtil field is set only after the constructor has
   * returned, so the presenter's constructor sees no injected ResourceUtil.
   */
  @Override
  public IncentiveAchievedPresenter get() {
    IncentiveAchievedPresenter instance = new IncentiveAchievedPresenter(screenProvider.get(), activityProvider.get(), particuleProvider.get(), incentivesSharedPreferencesProvider.get());
    // The same setter the presenter's members injector uses, which keeps construction through this
    // factory equivalent to constructing and then injecting members.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    return instance;
  }

  /**
   * Only forwards the five providers in the same order; the newIncentiveAchievedPresenter helper
   * below takes plain values and sets no ResourceUtil, so a caller of it must inject that field
   * separately.
   */
  public static Factory<IncentiveAchievedPresenter> create(Provider<IncentiveAchievedScreen> screenProvider, Provider<Activity> activityProvider, Provider<Particule> particuleProvider, Provider<IncentivesSharedPreferences> incentivesSharedPreferencesProvider, Provider<ResourceUtil> resourceUtilProvider) {    return new IncentiveAchievedPresenter_Factory(screenProvider, activityProvider, particuleProvider, incentivesSharedPreferencesProvider, resourceUtilProvider);  }

  /**
   * Proxies to the constructor.
   */
  public static IncentiveAchievedPresenter newIncentiveAchievedPresenter(IncentiveAchievedScreen screen, Activity activity, Particule particule, IncentivesSharedPreferences incentivesSharedPreferences) {    return new IncentiveAchievedPresenter(screen, activity, particule, incentivesSharedPreferences);  }
}
