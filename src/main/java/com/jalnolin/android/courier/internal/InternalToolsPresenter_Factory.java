/*
 * Builds InternalToolsPresenter objects in two steps: the constructor receives an
 * InternalToolsScreen, then a ResourceUtil is set through BaseActivityPresenter_MembersInjector.
 * Both values are pulled from their providers on each get() call, not when the factory is built.
 */
package com.jalnolin.android.courier.internal;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.support.InternalToolsScreen;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InternalToolsPresenter_Factory implements Factory<InternalToolsPresenter> {
  private final Provider<InternalToolsScreen> screenProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  public InternalToolsPresenter_Factory(
      Provider<InternalToolsScreen> screenProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    this.screenProvider = screenProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public InternalToolsPresenter get() {
    // The screen goes in through the constructor and the ResourceUtil is set afterwards through
    // the shared injector, so the presenter is complete only once both steps have run.
    InternalToolsPresenter instance =
        new InternalToolsPresenter(screenProvider.get());
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    return instance;
  }

  public static Factory<InternalToolsPresenter> create(
      Provider<InternalToolsScreen> screenProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    return new InternalToolsPresenter_Factory(screenProvider, resourceUtilProvider);
  }

  /**
   * Skips the ResourceUtil step, so a caller using this method must inject it separately, for
   * example with InternalToolsPresenter_MembersInjector.
   */
  public static InternalToolsPresenter newInternalToolsPresenter(InternalToolsScreen screen) {
    return new InternalToolsPresenter(screen);
  }
}
