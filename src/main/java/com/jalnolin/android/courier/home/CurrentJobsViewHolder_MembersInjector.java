/*
 * Dagger member injector for the current-jobs holder. It first applies the CardViewHolder injector
 * to the instance, then sets the presenter field from its provider, taking one value from that
 * provider per call.
 */
package com.jalnolin.android.courier.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrentJobsViewHolder_MembersInjector implements MembersInjector<CurrentJobsViewHolder> {
  private final MembersInjector<CardViewHolder> supertypeInjector;
  private final Provider<CurrentJobsPresenter> mCurrentJobsPresenterProvider;

  public CurrentJobsViewHolder_MembersInjector(
      MembersInjector<CardViewHolder> supertypeInjector,
      Provider<CurrentJobsPresenter> mCurrentJobsPresenterProvider) {  
    // These checks run only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert mCurrentJobsPresenterProvider != null;
    this.mCurrentJobsPresenterProvider = mCurrentJobsPresenterProvider;
  }

  @Override
  public void injectMembers(CurrentJobsViewHolder instance) {  
    // A null instance fails fast, before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mCurrentJobsPresenter = mCurrentJobsPresenterProvider.get();
  }

  public static MembersInjector<CurrentJobsViewHolder> create(
      MembersInjector<CardViewHolder> supertypeInjector,
      Provider<CurrentJobsPresenter> mCurrentJobsPresenterProvider) {  
      return new CurrentJobsViewHolder_MembersInjector(supertypeInjector, mCurrentJobsPresenterProvider);
  }
}
