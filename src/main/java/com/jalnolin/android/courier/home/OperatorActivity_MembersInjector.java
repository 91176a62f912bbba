/*
 * Fills the injectable fields of an OperatorActivity with Dagger. It first runs the
 * BasePostmateActivity injector on the same instance and then sets the presenter field from its
 * provider, so base-class fields are in place before the subclass field.
 */
package com.jalnolin.android.courier.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OperatorActivity_MembersInjector implements MembersInjector<OperatorActivity> {
  /**
   * Handles the fields declared on the superclass, so this injector only has to assign the one
   * field added by OperatorActivity.
   */
  private final MembersInjector<BasePostmateActivity> supertypeInjector;
  private final Provider<OperatorActivityPresenter> mOperatorPresenterProvider;

  public OperatorActivity_MembersInjector(
      MembersInjector<BasePostmateActivity> supertypeInjector,
      Provider<OperatorActivityPresenter> mOperatorPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mOperatorPresenterProvider != null;
    this.mOperatorPresenterProvider = mOperatorPresenterProvider;
  }

  @Override
  public void injectMembers(OperatorActivity instance) {
    // Rejects null explicitly, so a missing activity fails here with a clear message rather than
    // inside the supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Must run before the assignment below so that superclass injection is finished before the
    // subclass field is set.
    supertypeInjector.injectMembers(instance);
    // Direct field assignment, which requires mOperatorPresenter to be visible from this package;
    // each injection asks the provider again, which with the factory above gives a new presenter.
    instance.mOperatorPresenter = mOperatorPresenterProvider.get();
  }

  public static MembersInjector<OperatorActivity> create(
      MembersInjector<BasePostmateActivity> supertypeInjector,
      Provider<OperatorActivityPresenter> mOperatorPresenterProvider) {
    return
        new OperatorActivity_MembersInjector(supertypeInjector, mOperatorPresenterProvider);
  }
}
