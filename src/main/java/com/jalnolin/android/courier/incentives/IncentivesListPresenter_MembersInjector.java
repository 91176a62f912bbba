/*
 * Sets the one inherited field, resourceUtil, on an IncentivesListPresenter that already exists,
 * by pulling a value from the stored provider and passing it to
 * BaseActivityPresenter_MembersInjector. It repeats the member step that
 * IncentivesListPresenter_Factory.get performs after construction, so applying both just
 * overwrites the field with a second provider value.
 */
package com.jalnolin.android.courier.incentives;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncentivesListPresenter_MembersInjector
    implements MembersInjector<IncentivesListPresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public IncentivesListPresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<IncentivesListPresenter> create(
      Provider<ResourceUtil> resourceUtilProvider) {
    return new IncentivesListPresenter_MembersInjector(resourceUtilProvider);
  }

  @Override
  public void injectMembers(IncentivesListPresenter instance) {
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
