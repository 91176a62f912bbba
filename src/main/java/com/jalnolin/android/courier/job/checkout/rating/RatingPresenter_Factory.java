/*
 * Builds a RatingPresenter on each get call, taking each of the four dependencies fresh from its
 * provider. Whether two calls share a screen, DAO or navigator depends only on how those providers
 * are scoped. create is a static shortcut to the constructor. The null checks are asserts, which
 * only run when assertions are enabled, so a null provider otherwise fails later inside get.
 */
package com.jalnolin.android.courier.job.checkout.rating;

import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.utils.AccountDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingPresenter_Factory implements Factory<RatingPresenter> {
  private final Provider<RatingScreen> ratingScreenProvider;
  private final Provider<JobDao> jobDaoProvider;
  private final Provider<AccountDao> accountDaoProvider;
  private final Provider<Navigator> navigatorProvider;

  public RatingPresenter_Factory(
      Provider<RatingScreen> ratingScreenProvider, 
      Provider<JobDao> jobDaoProvider, 
      Provider<AccountDao> accountDaoProvider, 
      Provider<Navigator> navigatorProvider) {  
    assert ratingScreenProvider != null;
    this.ratingScreenProvider = ratingScreenProvider;
    assert jobDaoProvider != null;
    this.jobDaoProvider = jobDaoProvider;
    assert accountDaoProvider != null;
    this.accountDaoProvider = accountDaoProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public RatingPresenter get() {  
    // The argument order follows the presenter's constructor: screen, job DAO, account DAO, then
    // navigator.
    return new RatingPresenter(
        ratingScreenProvider.get(), jobDaoProvider.get(), accountDaoProvider.get(), navigatorProvider.get());
  }

  public static Factory<RatingPresenter> create(
      Provider<RatingScreen> ratingScreenProvider, 
      Provider<JobDao> jobDaoProvider, 
      Provider<AccountDao> accountDaoProvider, 
      Provider<Navigator> navigatorProvider) {  
    return new RatingPresenter_Factory(
        ratingScreenProvider, jobDaoProvider, accountDaoProvider, navigatorProvider);
  }
}
