/*
 * Fills an AccountActivity's injected fields. It runs the base activity's injector first, then
 * takes a value from each provider for the presenter and the IO scheduler. The providers are fixed
 * when the injector is created, and create is the factory for that. Each injectMembers call asks
 * the providers again, so whether instances are shared depends on the providers' scopes.
 */
package com.jalnolin.android.courier.account;

import com.jalnolin.android.courier.home.BasePostmateActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class AccountActivity_MembersInjector implements MembersInjector<AccountActivity> {
  private final MembersInjector<BasePostmateActivity> supertypeInjector;
  private final Provider<AccountPresenter> mAccountPresenterProvider;
  private final Provider<Scheduler> mIOSchedulerProvider;

  public AccountActivity_MembersInjector(
      MembersInjector<BasePostmateActivity> supertypeInjector,
      Provider<AccountPresenter> mAccountPresenterProvider,
      Provider<Scheduler> mIOSchedulerProvider) {
    // These checks run only when assertions are enabled. Without them, a null provider fails
    // later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mAccountPresenterProvider != null;
    this.mAccountPresenterProvider = mAccountPresenterProvider;
    assert mIOSchedulerProvider != null;
    this.mIOSchedulerProvider = mIOSchedulerProvider;
  }

  @Override
  public void injectMembers(AccountActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are injected before this class's own two, so the whole activity is filled in one
    // call.
    supertypeInjector.injectMembers(instance);
    instance.mAccountPresenter = mAccountPresenterProvider.get();
    instance.mIOScheduler = mIOSchedulerProvider.get();
  }

  public static MembersInjector<AccountActivity> create(
      MembersInjector<BasePostmateActivity> supertypeInjector,
      Provider<AccountPresenter> mAccountPresenterProvider,
      Provider<Scheduler> mIOSchedulerProvider) {
    return new AccountActivity_MembersInjector(
        supertypeInjector, mAccountPresenterProvider, mIOSchedulerProvider);
  }
}
