/*
 * Fills the five @Inject fields of DropoffDetailsViewHolder from providers. The constructor, or
 * the static create shortcut, stores one provider per field. Each injectMembers call then asks
 * every provider for a value and assigns it directly, which works because the fields are
 * package-private and this class shares their package.
 */
package com.jalnolin.android.courier.view.dropoffdetailsbottomsheet;

import com.jalnolin.android.core.util.Util;
import com.jalnolin.android.courier.home.BaseActivityPresenter;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DropoffDetailsViewHolder_MembersInjector implements MembersInjector<DropoffDetailsViewHolder> {
  private final Provider<JobDao> mJobDaoProvider;
  private final Provider<Util> mUtilProvider;
  private final Provider<Navigator> mNavigatorProvider;
  private final Provider<DropoffDetailsPresenter> mPresenterProvider;
  private final Provider<BaseActivityPresenter> mBasePresenterProvider;

  public DropoffDetailsViewHolder_MembersInjector(Provider<JobDao> mJobDaoProvider, Provider<Util> mUtilProvider, Provider<Navigator> mNavigatorProvider, Provider<DropoffDetailsPresenter> mPresenterProvider, Provider<BaseActivityPresenter> mBasePresenterProvider) {  
    // These null checks run only when assertions are enabled; with them off, a null provider
    // surfaces as a NullPointerException during injectMembers.
    assert mJobDaoProvider != null;
    this.mJobDaoProvider = mJobDaoProvider;
    assert mUtilProvider != null;
    this.mUtilProvider = mUtilProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mBasePresenterProvider != null;
    this.mBasePresenterProvider = mBasePresenterProvider;
  }

  @Override
  public void injectMembers(DropoffDetailsViewHolder instance) {
    // A null target is rejected up front with an explicit message instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mJobDao = mJobDaoProvider.get();
    instance.mUtil = mUtilProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
    // Each get call is answered by the provider, which decides whether the value is new or shared.
    instance.mPresenter = mPresenterProvider.get();
    instance.mBasePresenter = mBasePresenterProvider.get();
  }

  public static MembersInjector<DropoffDetailsViewHolder> create(Provider<JobDao> mJobDaoProvider, Provider<Util> mUtilProvider, Provider<Navigator> mNavigatorProvider, Provider<DropoffDetailsPresenter> mPresenterProvider, Provider<BaseActivityPresenter> mBasePresenterProvider) {  
      return new DropoffDetailsViewHolder_MembersInjector(mJobDaoProvider, mUtilProvider, mNavigatorProvider, mPresenterProvider, mBasePresenterProvider);
  }
}
