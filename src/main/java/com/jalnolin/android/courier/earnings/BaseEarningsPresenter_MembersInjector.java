/*
 * Fills the injected members of a BaseEarningsPresenter from a single ResourceUtil provider, using
 * the static setter that belongs to the BaseActivityPresenter injector.
 */
package com.jalnolin.android.courier.earnings;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseEarningsPresenter_MembersInjector<T, V> implements MembersInjector<BaseEarningsPresenter<T, V>> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public BaseEarningsPresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static <T, V> MembersInjector<BaseEarningsPresenter<T, V>> create(Provider<ResourceUtil> resourceUtilProvider) {  
      return new BaseEarningsPresenter_MembersInjector<T, V>(resourceUtilProvider);
  }

  @Override
  public void injectMembers(BaseEarningsPresenter<T, V> instance) {
    // get() is called on every injection, so each presenter receives whatever the provider yields
    // at that moment rather than a value cached here.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
