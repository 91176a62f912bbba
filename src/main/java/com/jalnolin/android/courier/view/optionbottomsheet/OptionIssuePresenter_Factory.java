/*
 * A Dagger Factory for OptionIssuePresenter that keeps one Provider for each of the presenter's
 * ten constructor arguments. Each get() asks every provider for a value and builds a new presenter
 * from the results. Instances come either from the public constructor or from the static create
 * method, which passes its arguments straight through.
 */
package com.jalnolin.android.courier.view.optionbottomsheet;

import android.content.Context;

import com.jalnolin.android.core.util.Util;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.LocationProvider;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptionIssuePresenter_Factory implements Factory<OptionIssuePresenter> {
  /**
   * One field for each constructor argument of OptionIssuePresenter, kept in the same order as the
   * presenter's parameters.
   */
  private final Provider<OptionBottomSheetScreen> optionBottomSheetScreenProvider;

  private final Provider<JobIssueManager> jobIssueManagerProvider;

  private final Provider<Util> utilProvider;

  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<JobDao> jobDaoProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<CapabilitiesDao> capabilitiesDaoProvider;

  private final Provider<Context> contextProvider;

  public OptionIssuePresenter_Factory(
      Provider<OptionBottomSheetScreen> optionBottomSheetScreenProvider,
      Provider<JobIssueManager> jobIssueManagerProvider,
      Provider<Util> utilProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<JobDao> jobDaoProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<LocationProvider> locationProvider,
      Provider<CapabilitiesDao> capabilitiesDaoProvider,
      Provider<Context> contextProvider) {
    // Java assertions run only when enabled at runtime; without them, a null provider is stored
    // here and fails with a NullPointerException only when get() calls it.
    assert optionBottomSheetScreenProvider != null;
    this.optionBottomSheetScreenProvider = optionBottomSheetScreenProvider;
    assert jobIssueManagerProvider != null;
    this.jobIssueManagerProvider = jobIssueManagerProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
    assert materialAlertDialogProvider != null;
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    assert jobDaoProvider != null;
    this.jobDaoProvider = jobDaoProvider;
    assert resourceUtilProvider != null;
    this.resourceUtilProvider = resourceUtilProvider;
    assert accountDaoProvider != null;
    this.accountDaoProvider = accountDaoProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert capabilitiesDaoProvider != null;
    this.capabilitiesDaoProvider = capabilitiesDaoProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OptionIssuePresenter get() {
    // Each call returns a new presenter. Whether the arguments are shared between presenters
    // depends on how each provider is bound. The order matches the presenter constructor, with the
    // location provider before capabilities and the context last.
    return new OptionIssuePresenter(
        optionBottomSheetScreenProvider.get(),
        jobIssueManagerProvider.get(),
        utilProvider.get(),
        materialAlertDialogProvider.get(),
        jobDaoProvider.get(),
        resourceUtilProvider.get(),
        accountDaoProvider.get(),
        locationProvider.get(),
        capabilitiesDaoProvider.get(),
        contextProvider.get());
  }

  /**
   * Static form of the constructor; it returns the factory typed only as Factory, so callers can
   * reach just get().
   */
  public static Factory<OptionIssuePresenter> create(
      Provider<OptionBottomSheetScreen> optionBottomSheetScreenProvider,
      Provider<JobIssueManager> jobIssueManagerProvider,
      Provider<Util> utilProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<JobDao> jobDaoProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<LocationProvider> locationProvider,
      Provider<CapabilitiesDao> capabilitiesDaoProvider,
      Provider<Context> contextProvider) {
    return new OptionIssuePresenter_Factory(
        optionBottomSheetScreenProvider,
        jobIssueManagerProvider,
        utilProvider,
        materialAlertDialogProvider,
        jobDaoProvider,
        resourceUtilProvider,
        accountDaoProvider,
        locationProvider,
        capabilitiesDaoProvider,
        contextProvider);
  }
}
