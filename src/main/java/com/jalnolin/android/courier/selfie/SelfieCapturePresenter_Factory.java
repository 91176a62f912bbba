/*
 * Dagger factory that builds SelfieCapturePresenter objects. Each get() fetches eleven values for
 * the constructor, then fetches ResourceUtil and sets it through
 * BaseActivityPresenter_MembersInjector, so the returned presenter has both its constructor and
 * its field dependencies. The factory caches nothing, because every get() calls new. The static
 * newSelfieCapturePresenter builds a presenter the same way but skips the ResourceUtil step.
 */
package com.jalnolin.android.courier.selfie;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class SelfieCapturePresenter_Factory implements Factory<SelfieCapturePresenter> {
  private final Provider<SelfieCaptureScreen> screenProvider;
  private final Provider<AccountDao> accountDaoProvider;
  private final Provider<UserSubjectUtil> userSubjectUtilProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<RxPermissions> rxPermissionsProvider;
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;
  private final Provider<PMCMParticle> mParticleProvider;
  private final Provider<Particule> particuleProvider;
  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;
  /**
   * Two providers share the Scheduler type, so the compiler cannot catch them being swapped. Main
   * must precede io in the constructor, in create and in the call to new SelfieCapturePresenter,
   * or the presenter gets the two schedulers reversed without any error.
   */
  private final Provider<Scheduler> mainSchedulerProvider;
  private final Provider<Scheduler> ioSchedulerProvider;
  /**
   * The only provider not passed to the constructor; get() uses it after construction.
   */
  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * Stores providers only, so building the factory creates no screen, presenter or other
   * dependency.
   */
  public SelfieCapturePresenter_Factory(Provider<SelfieCaptureScreen> screenProvider, Provider<AccountDao> accountDaoProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<Navigator> navigatorProvider, Provider<RxPermissions> rxPermissionsProvider, Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<PMCMParticle> mParticleProvider, Provider<Particule> particuleProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<ResourceUtil> resourceUtilProvider) {
    this.screenProvider = screenProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.navigatorProvider = navigatorProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.mParticleProvider = mParticleProvider;
    this.particuleProvider = particuleProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override public SelfieCapturePresenter get() {
    // Every call constructs a new presenter and pulls a value from each provider at that moment.
    // Two presenters share a screen only if screenProvider itself returns the same object.
    SelfieCapturePresenter instance = new SelfieCapturePresenter(screenProvider.get(), accountDaoProvider.get(), userSubjectUtilProvider.get(), navigatorProvider.get(), rxPermissionsProvider.get(), materialAlertDialogProvider.get(), mParticleProvider.get(), particuleProvider.get(), networkErrorHandlerProvider.get(), mainSchedulerProvider.get(), ioSchedulerProvider.get());
    // Runs after the constructor returns, so the constructor body still sees resourceUtil unset.
    // Code that needs it must run after get() hands the instance back.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the twelve providers in the same order.
   */
  public static Factory<SelfieCapturePresenter> create(Provider<SelfieCaptureScreen> screenProvider, Provider<AccountDao> accountDaoProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<Navigator> navigatorProvider, Provider<RxPermissions> rxPermissionsProvider, Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<PMCMParticle> mParticleProvider, Provider<Particule> particuleProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<ResourceUtil> resourceUtilProvider) {
    return new SelfieCapturePresenter_Factory(screenProvider, accountDaoProvider, userSubjectUtilProvider, navigatorProvider, rxPermissionsProvider, materialAlertDialogProvider, mParticleProvider, particuleProvider, networkErrorHandlerProvider, mainSchedulerProvider, ioSchedulerProvider, resourceUtilProvider);
  }

  /** Proxies {@link SelfieCapturePresenter#SelfieCapturePresenter}. */
  public static SelfieCapturePresenter newSelfieCapturePresenter(SelfieCaptureScreen screen, AccountDao accountDao, UserSubjectUtil userSubjectUtil, Navigator navigator, RxPermissions rxPermissions, MaterialAlertDialog materialAlertDialog, PMCMParticle mParticle, Particule particule, NetworkErrorHandler networkErrorHandler, Scheduler mainScheduler, Scheduler ioScheduler) {
    // Unlike get(), this leaves resourceUtil unset, so a caller has to assign it separately, for
    // example through SelfieCapturePresenter_MembersInjector.
    return new SelfieCapturePresenter(screen, accountDao, userSubjectUtil, navigator, rxPermissions, materialAlertDialog, mParticle, particule, networkErrorHandler, mainScheduler, ioScheduler);
  }
}
