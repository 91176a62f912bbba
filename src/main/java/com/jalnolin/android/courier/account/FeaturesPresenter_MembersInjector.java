/*
 * Fills the ResourceUtil dependency of an already constructed FeaturesPresenter. The field
 * assignment itself is done by BaseActivityPresenter_MembersInjector, so the member it sets
 * belongs to the base presenter type.
 */
package com.jalnolin.android.courier.account;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeaturesPresenter_MembersInjector implements MembersInjector<FeaturesPresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public FeaturesPresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<FeaturesPresenter> create(Provider<ResourceUtil> resourceUtilProvider) {
    return new FeaturesPresenter_MembersInjector(resourceUtilProvider);
  }

  @Override
  public void injectMembers(FeaturesPresenter instance) {
    // The provider is asked anew on every injection, so whether instances are shared depends on
    // how that provider is bound.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
