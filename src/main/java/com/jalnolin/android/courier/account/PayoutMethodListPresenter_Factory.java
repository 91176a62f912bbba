/*
 * Builds PayoutMethodListPresenter instances on demand from eight providers. get() resolves seven
 * of them and passes them to the constructor through the static newPayoutMethodListPresenter. It
 * then sets the eighth, ResourceUtil, on the finished object through
 * BaseActivityPresenter_MembersInjector. Construction therefore always comes before member
 * injection, and each get() call creates a separate presenter.
 */
package com.jalnolin.android.courier.account;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class PayoutMethodListPresenter_Factory implements Factory<PayoutMethodListPresenter> {
  private final Provider<PayoutMethodListScreen> screenProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<MaterialAlertDialog> materialDialogProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * Providers are stored unresolved, so creating the factory triggers no dependency lookups;
   * lookups happen only inside get().
   */
  public PayoutMethodListPresenter_Factory(Provider<PayoutMethodListScreen> screenProvider, Provider<AccountDao> accountDaoProvider, Provider<Navigator> navigatorProvider, Provider<Particule> particuleProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<MaterialAlertDialog> materialDialogProvider, Provider<Scheduler> mainSchedulerProvider, Provider<ResourceUtil> resourceUtilProvider) {
    this.screenProvider = screenProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.navigatorProvider = navigatorProvider;
    this.particuleProvider = particuleProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.materialDialogProvider = materialDialogProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public PayoutMethodListPresenter get() {
    // All seven constructor dependencies are requested fresh on every call, in the constructor's
    // parameter order. resourceUtilProvider is not among them because ResourceUtil is not a
    // constructor parameter.
    PayoutMethodListPresenter instance = newPayoutMethodListPresenter(screenProvider.get(), accountDaoProvider.get(), navigatorProvider.get(), particuleProvider.get(), userSubjectUtilProvider.get(), materialDialogProvider.get(), mainSchedulerProvider.get());
    // ResourceUtil is set only after the constructor returns, so code running inside the
    // PayoutMethodListPresenter constructor cannot see it yet.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    return instance;
  }

  /**
   * Forwards to the constructor and returns the result typed as the Factory interface; it does not
   * create a presenter.
   */
  public static Factory<PayoutMethodListPresenter> create(Provider<PayoutMethodListScreen> screenProvider, Provider<AccountDao> accountDaoProvider, Provider<Navigator> navigatorProvider, Provider<Particule> particuleProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<MaterialAlertDialog> materialDialogProvider, Provider<Scheduler> mainSchedulerProvider, Provider<ResourceUtil> resourceUtilProvider) {
    return new PayoutMethodListPresenter_Factory(screenProvider, accountDaoProvider, navigatorProvider, particuleProvider, userSubjectUtilProvider, materialDialogProvider, mainSchedulerProvider, resourceUtilProvider);
  }

  /**
   * Creates a presenter from values that are already resolved and leaves ResourceUtil untouched. A
   * caller using this method directly must set that member itself, for example through
   * BaseActivityPresenter_MembersInjector.injectResourceUtil.
   */
  public static PayoutMethodListPresenter newPayoutMethodListPresenter(
      PayoutMethodListScreen screen, AccountDao accountDao, Navigator navigator,
      Particule particule, UserSubjectUtil userSubjectUtil, MaterialAlertDialog materialDialog,
      Scheduler mainScheduler) {
    return new PayoutMethodListPresenter(screen, accountDao, navigator, particule, userSubjectUtil, materialDialog, mainScheduler);
  }
}
