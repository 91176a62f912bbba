/*
 * Supplies CurrentJobsPresenter instances by drawing the card screen, AccountDao, JobDao and
 * ResourceUtil from four providers, in the same way as BaseActivityPresenter_Factory. Sitting in
 * the same package lets it call the presenter's package-private constructor.
 */
package com.jalnolin.android.courier.home;

import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentJobsPresenter_Factory implements Factory<CurrentJobsPresenter> {
  private final Provider<CurrentJobsCardScreen> currentJobsCardScreenProvider;
  private final Provider<AccountDao> accountDaoProvider;
  private final Provider<JobDao> jobDaoProvider;
  private final Provider<ResourceUtil> resourceUtilProvider;

  public CurrentJobsPresenter_Factory(
      Provider<CurrentJobsCardScreen> currentJobsCardScreenProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<JobDao> jobDaoProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    // These null checks take effect only when Java assertions are enabled; otherwise a null
    // provider surfaces later, inside get.
    assert currentJobsCardScreenProvider != null;
    this.currentJobsCardScreenProvider = currentJobsCardScreenProvider;
    assert accountDaoProvider != null;
    this.accountDaoProvider = accountDaoProvider;
    assert jobDaoProvider != null;
    this.jobDaoProvider = jobDaoProvider;
    assert resourceUtilProvider != null;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public CurrentJobsPresenter get() {
    // Every call builds a new presenter from freshly fetched arguments, passed in the
    // constructor's parameter order, and nothing here keeps one instance per activity.
    return new CurrentJobsPresenter(currentJobsCardScreenProvider.get(), accountDaoProvider.get(), jobDaoProvider.get(), resourceUtilProvider.get());
  }

  public static Factory<CurrentJobsPresenter> create(
      Provider<CurrentJobsCardScreen> currentJobsCardScreenProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<JobDao> jobDaoProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    // Only forwards to the constructor, so it gives the same null-check behavior.
    return new CurrentJobsPresenter_Factory(currentJobsCardScreenProvider, accountDaoProvider, jobDaoProvider, resourceUtilProvider);
  }
}
