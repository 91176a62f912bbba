/*
 * Fills the dependency fields of a payout activity from seven sources: a supertype injector for
 * the base activity's members and six providers, one per field. Values are pulled on every
 * injectMembers call rather than cached here, so scoping is up to each provider. create is a
 * static shorthand for the constructor.
 */
package com.jalnolin.android.courier.job.checkout;

import com.jalnolin.android.courier.home.BaseActivityPresenter;
import com.jalnolin.android.courier.home.BasePostmateActivity;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class PayoutActivity_MembersInjector implements MembersInjector<PayoutActivity> {
  /**
   * Handles the fields declared in BasePostmateActivity, which this injector does not set itself.
   */
  private final MembersInjector<BasePostmateActivity> supertypeInjector;

  private final Provider<JobDao> mJobDaoProvider;

  private final Provider<AccountDao> mAccountDaoProvider;

  private final Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider;

  /**
   * Typed only as Provider<Scheduler>; the main-thread qualifier on the activity field has to be
   * matched by whoever builds this injector.
   */
  private final Provider<Scheduler> mMainSchedulerProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<BaseActivityPresenter> mBaseActivityPresenterProvider;

  public PayoutActivity_MembersInjector(
      MembersInjector<BasePostmateActivity> supertypeInjector,
      Provider<JobDao> mJobDaoProvider,
      Provider<AccountDao> mAccountDaoProvider,
      Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider,
      Provider<Scheduler> mMainSchedulerProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<BaseActivityPresenter> mBaseActivityPresenterProvider) {
    // The asserts check for null providers only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mJobDaoProvider != null;
    this.mJobDaoProvider = mJobDaoProvider;
    assert mAccountDaoProvider != null;
    this.mAccountDaoProvider = mAccountDaoProvider;
    assert mNetworkErrorHandlerProvider != null;
    this.mNetworkErrorHandlerProvider = mNetworkErrorHandlerProvider;
    assert mMainSchedulerProvider != null;
    this.mMainSchedulerProvider = mMainSchedulerProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mBaseActivityPresenterProvider != null;
    this.mBaseActivityPresenterProvider = mBaseActivityPresenterProvider;
  }

  @Override
  public void injectMembers(PayoutActivity instance) {
    // A null activity is rejected up front with a NullPointerException rather than failing partway
    // through.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected first, then this class's own fields in declaration order.
    supertypeInjector.injectMembers(instance);
    // Each get is called once per injection, so every injected activity receives whatever its
    // provider yields at that moment.
    instance.mJobDao = mJobDaoProvider.get();
    instance.mAccountDao = mAccountDaoProvider.get();
    instance.mNetworkErrorHandler = mNetworkErrorHandlerProvider.get();
    instance.mMainScheduler = mMainSchedulerProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
    instance.mBaseActivityPresenter = mBaseActivityPresenterProvider.get();
  }

  public static MembersInjector<PayoutActivity> create(
      MembersInjector<BasePostmateActivity> supertypeInjector,
      Provider<JobDao> mJobDaoProvider,
      Provider<AccountDao> mAccountDaoProvider,
      Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider,
      Provider<Scheduler> mMainSchedulerProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<BaseActivityPresenter> mBaseActivityPresenterProvider) {
    return new PayoutActivity_MembersInjector(
        supertypeInjector,
        mJobDaoProvider,
        mAccountDaoProvider,
        mNetworkErrorHandlerProvider,
        mMainSchedulerProvider,
        mNavigatorProvider,
        mBaseActivityPresenterProvider);
  }
}
