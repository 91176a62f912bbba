/*
 * Sets the field-injected AccountDao on a RejectionFeedbackPresenter. It reads a fresh value from
 * its provider on each injectMembers call and rejects a null instance with a NullPointerException.
 */
package com.jalnolin.android.courier.routefeedback;

import com.jalnolin.android.courier.utils.AccountDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RejectionFeedbackPresenter_MembersInjector implements MembersInjector<RejectionFeedbackPresenter> {
  private final Provider<AccountDao> mAccountDaoProvider;

  public RejectionFeedbackPresenter_MembersInjector(Provider<AccountDao> mAccountDaoProvider) {  
    assert mAccountDaoProvider != null;
    this.mAccountDaoProvider = mAccountDaoProvider;
  }

  @Override
  public void injectMembers(RejectionFeedbackPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly, which works because both classes are in the same
    // package.
    instance.mAccountDao = mAccountDaoProvider.get();
  }

  public static MembersInjector<RejectionFeedbackPresenter> create(Provider<AccountDao> mAccountDaoProvider) {
    return new RejectionFeedbackPresenter_MembersInjector(mAccountDaoProvider);
  }
}
