/*
 * Supplies only the ResourceUtil member of an existing AccountSettingsPresenter, the same step
 * AccountSettingsPresenter_Factory performs after construction, so presenters built another way
 * can be completed.
 */
package com.jalnolin.android.courier.account;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSettingsPresenter_MembersInjector
    implements MembersInjector<AccountSettingsPresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public AccountSettingsPresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<AccountSettingsPresenter> create(
      Provider<ResourceUtil> resourceUtilProvider) {
    return new AccountSettingsPresenter_MembersInjector(resourceUtilProvider);
  }

  /**
   * Each call asks the provider for one value and delegates the write to
   * BaseActivityPresenter_MembersInjector.
   */
  @Override
  public void injectMembers(AccountSettingsPresenter instance) {
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
