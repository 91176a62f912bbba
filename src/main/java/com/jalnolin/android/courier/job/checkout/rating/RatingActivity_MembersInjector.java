/*
 * Fills the presenter field of a rating activity. injectMembers rejects a null instance with
 * NullPointerException. It then runs the injector for the base activity and assigns a presenter
 * taken from the provider. The constructor's null checks are asserts, which only run when
 * assertions are enabled.
 */
package com.jalnolin.android.courier.job.checkout.rating;

import com.jalnolin.android.courier.home.BasePostmateActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingActivity_MembersInjector implements MembersInjector<RatingActivity> {
  private final MembersInjector<BasePostmateActivity> supertypeInjector;
  private final Provider<RatingPresenter> mRatingPresenterProvider;

  public RatingActivity_MembersInjector(
      MembersInjector<BasePostmateActivity> supertypeInjector,
      Provider<RatingPresenter> mRatingPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mRatingPresenterProvider != null;
    this.mRatingPresenterProvider = mRatingPresenterProvider;
  }

  @Override
  public void injectMembers(RatingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base activity's members are injected first, then this class's own field.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again, and its scoping decides whether the instance is
    // shared.
    instance.mRatingPresenter = mRatingPresenterProvider.get();
  }

  public static MembersInjector<RatingActivity> create(
      MembersInjector<BasePostmateActivity> supertypeInjector,
      Provider<RatingPresenter> mRatingPresenterProvider) {  
      return new RatingActivity_MembersInjector(supertypeInjector, mRatingPresenterProvider);
  }
}
