/*
 * Dagger members injector for LoginActivity. It runs the base activity's injector, then sets
 * mLoginPresenter from its provider; LoginActivity.onCreate calls that presenter, so injection
 * must come first.
 */
package com.jalnolin.android.courier.registration;

import com.jalnolin.android.courier.home.BasePostmateActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<BasePostmateActivity> supertypeInjector;
  private final Provider<LoginPresenter> mLoginPresenterProvider;

  public LoginActivity_MembersInjector(MembersInjector<BasePostmateActivity> supertypeInjector,
      Provider<LoginPresenter> mLoginPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mLoginPresenterProvider != null;
    this.mLoginPresenterProvider = mLoginPresenterProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // One get() per injection, so whether the presenter is shared depends on how the provider is
    // bound.
    instance.mLoginPresenter = mLoginPresenterProvider.get();
  }

  public static MembersInjector<LoginActivity> create(
      MembersInjector<BasePostmateActivity> supertypeInjector,
      Provider<LoginPresenter> mLoginPresenterProvider) {  
      // Same as calling the constructor; the argument order matches it.
      return new LoginActivity_MembersInjector(supertypeInjector, mLoginPresenterProvider);
  }
}
