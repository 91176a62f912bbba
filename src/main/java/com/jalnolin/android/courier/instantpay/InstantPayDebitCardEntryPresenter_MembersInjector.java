/*
 * Sets the single dependency an InstantPayDebitCardEntryPresenter receives after construction: the
 * resource utility from the base presenter, taken fresh from resourceUtilProvider. It does the
 * same step as InstantPayDebitCardEntryPresenter_Factory.get, and it can be applied to a presenter
 * built through newInstantPayDebitCardEntryPresenter.
 */
package com.jalnolin.android.courier.instantpay;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstantPayDebitCardEntryPresenter_MembersInjector implements MembersInjector<InstantPayDebitCardEntryPresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public InstantPayDebitCardEntryPresenter_MembersInjector(
      Provider<ResourceUtil> resourceUtilProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<InstantPayDebitCardEntryPresenter> create(
      Provider<ResourceUtil> resourceUtilProvider) {
    return new InstantPayDebitCardEntryPresenter_MembersInjector(resourceUtilProvider);
  }

  /**
   * On a presenter the factory has already injected, this replaces the resource utility with a new
   * get result.
   */
  @Override
  public void injectMembers(InstantPayDebitCardEntryPresenter instance) {
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
