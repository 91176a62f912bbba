/*
 * Sets the single ResourceUtil member on an existing PrepaidCardEntryPresenter by delegating to
 * BaseActivityPresenter_MembersInjector, which is the same step
 * PrepaidCardEntryPresenter_Factory.get performs after construction.
 */
package com.jalnolin.android.courier.prepaidcard;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrepaidCardEntryPresenter_MembersInjector implements MembersInjector<PrepaidCardEntryPresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public PrepaidCardEntryPresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {  
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<PrepaidCardEntryPresenter> create(Provider<ResourceUtil> resourceUtilProvider) {  
    return new PrepaidCardEntryPresenter_MembersInjector(resourceUtilProvider);
  }

  @Override
  public void injectMembers(PrepaidCardEntryPresenter instance) {  
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
