/*
 * Fills the ResourceUtil member of an InternalToolsPresenter that already exists by delegating to
 * BaseActivityPresenter_MembersInjector. It is the same step the presenter factory runs right
 * after construction.
 */
package com.jalnolin.android.courier.internal;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InternalToolsPresenter_MembersInjector
    implements MembersInjector<InternalToolsPresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public InternalToolsPresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<InternalToolsPresenter> create(
      Provider<ResourceUtil> resourceUtilProvider) {
    return new InternalToolsPresenter_MembersInjector(resourceUtilProvider);
  }

  @Override
  public void injectMembers(InternalToolsPresenter instance) {
    // Asks the provider for a ResourceUtil on every call, so two injected presenters share one
    // only if the provider returns the same object.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
