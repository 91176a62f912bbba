/*
 * Builds GenericEarningsPresenter instances. get() calls the screen, context and navigator
 * providers to run the three-argument constructor through newGenericEarningsPresenter. It then
 * sets ResourceUtil on the result through BaseActivityPresenter_MembersInjector. create() only
 * wraps the four providers.
 */
package com.jalnolin.android.courier.earnings.v3;

import android.content.Context;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one factory can serve any number of get() calls.
 */
public final class GenericEarningsPresenter_Factory implements Factory<GenericEarningsPresenter> {
  private final Provider<GenericEarningsScreen> screenProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  public GenericEarningsPresenter_Factory(
      Provider<GenericEarningsScreen> screenProvider,
      Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    this.screenProvider = screenProvider;
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public GenericEarningsPresenter get() {
    // A new presenter on every call; each of the three providers is called once, in constructor
    // order.
    GenericEarningsPresenter instance =
        newGenericEarningsPresenter(
            screenProvider.get(), contextProvider.get(), navigatorProvider.get());
    // This runs only after the constructor returns, so the constructor cannot rely on the
    // ResourceUtil supplied here.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    return instance;
  }

  public static Factory<GenericEarningsPresenter> create(
      Provider<GenericEarningsScreen> screenProvider,
      Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    return new GenericEarningsPresenter_Factory(
        screenProvider, contextProvider, navigatorProvider, resourceUtilProvider);
  }

  /**
   * Skips the ResourceUtil step, so a presenter built through this alone still lacks that member.
   */
  public static GenericEarningsPresenter newGenericEarningsPresenter(
      GenericEarningsScreen screen, Context context, Navigator navigator) {
    return new GenericEarningsPresenter(screen, context, navigator);
  }
}
