/*
 * Dagger MembersInjector that fills JobActivity's seven @Inject fields. injectMembers first runs
 * the superclass injector, then assigns each field from its own provider, so the superclass fields
 * are set before this class's fields. Providers are queried on every call, so what each field
 * receives depends on its binding. The static create method is the same as calling the
 * constructor.
 */
package com.jalnolin.android.courier.job;

import com.jalnolin.android.courier.home.BasePostmateActivity;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UiUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class JobActivity_MembersInjector implements MembersInjector<JobActivity> {
  /**
   * Fills the fields the base activity declares; it runs before this class's fields are set.
   */
  private final MembersInjector<BasePostmateActivity> supertypeInjector;

  private final Provider<AccountDao> mAccountDaoProvider;

  private final Provider<JobDao> mJobDaoProvider;

  private final Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider;

  private final Provider<UiUtil> mUiUtilProvider;

  private final Provider<JobActivityPresenter> mPresenterProvider;

  private final Provider<ResourceUtil> mResourceUtilProvider;

  private final Provider<Scheduler> mMainSchedulerProvider;

  public JobActivity_MembersInjector(
      MembersInjector<BasePostmateActivity> supertypeInjector,
      Provider<AccountDao> mAccountDaoProvider,
      Provider<JobDao> mJobDaoProvider,
      Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider,
      Provider<UiUtil> mUiUtilProvider,
      Provider<JobActivityPresenter> mPresenterProvider,
      Provider<ResourceUtil> mResourceUtilProvider,
      Provider<Scheduler> mMainSchedulerProvider) {
    // These checks run only with JVM assertions enabled; without them a null provider fails only
    // when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mAccountDaoProvider != null;
    this.mAccountDaoProvider = mAccountDaoProvider;
    assert mJobDaoProvider != null;
    this.mJobDaoProvider = mJobDaoProvider;
    assert mNetworkErrorHandlerProvider != null;
    this.mNetworkErrorHandlerProvider = mNetworkErrorHandlerProvider;
    assert mUiUtilProvider != null;
    this.mUiUtilProvider = mUiUtilProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mResourceUtilProvider != null;
    this.mResourceUtilProvider = mResourceUtilProvider;
    assert mMainSchedulerProvider != null;
    this.mMainSchedulerProvider = mMainSchedulerProvider;
  }

  @Override
  public void injectMembers(JobActivity instance) {
    // A null target fails here, before the superclass injector or any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass injection runs first, so a failure there leaves every JobActivity field unset.
    supertypeInjector.injectMembers(instance);
    instance.mAccountDao = mAccountDaoProvider.get();
    instance.mJobDao = mJobDaoProvider.get();
    instance.mNetworkErrorHandler = mNetworkErrorHandlerProvider.get();
    instance.mUiUtil = mUiUtilProvider.get();
    // The activity gets the presenter from this provider, and the presenter must be set before
    // JobActivity.onCreate calls it.
    instance.mPresenter = mPresenterProvider.get();
    instance.mResourceUtil = mResourceUtilProvider.get();
    // Receives the scheduler bound for the main thread qualifier, which the activity uses to
    // observe support item results.
    instance.mMainScheduler = mMainSchedulerProvider.get();
  }

  /**
   * Gives back the MembersInjector interface type; the arguments are the same as the
   * constructor's.
   */
  public static MembersInjector<JobActivity> create(
      MembersInjector<BasePostmateActivity> supertypeInjector,
      Provider<AccountDao> mAccountDaoProvider,
      Provider<JobDao> mJobDaoProvider,
      Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider,
      Provider<UiUtil> mUiUtilProvider,
      Provider<JobActivityPresenter> mPresenterProvider,
      Provider<ResourceUtil> mResourceUtilProvider,
      Provider<Scheduler> mMainSchedulerProvider) {
    return new JobActivity_MembersInjector(
        supertypeInjector,
        mAccountDaoProvider,
        mJobDaoProvider,
        mNetworkErrorHandlerProvider,
        mUiUtilProvider,
        mPresenterProvider,
        mResourceUtilProvider,
        mMainSchedulerProvider);
  }
}
