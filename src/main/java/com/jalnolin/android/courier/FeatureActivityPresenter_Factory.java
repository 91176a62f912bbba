/*
 * Dagger factory that builds FeatureActivityPresenter from seven providers, one per constructor
 * argument. Providers are stored at construction and queried only in get. Each get therefore pulls
 * fresh dependencies and returns a new presenter, so any per-activity reuse must come from whoever
 * holds this factory.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.home.BaseActivityPresenter;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class FeatureActivityPresenter_Factory implements Factory<FeatureActivityPresenter> {
  private final Provider<FeatureScreen> featureScreenProvider;
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;
  private final Provider<AccountDao> accountDaoProvider;
  /**
   * Accepts any Scheduler provider; the presenter's main-thread qualifier is not checked here, so
   * the caller must supply the main-thread binding.
   */
  private final Provider<Scheduler> mainSchedulerProvider;
  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;
  private final Provider<ResourceUtil> resourceUtilProvider;
  private final Provider<BaseActivityPresenter> baseActivityPresenterProvider;

  public FeatureActivityPresenter_Factory(
      Provider<FeatureScreen> featureScreenProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<BaseActivityPresenter> baseActivityPresenterProvider) {
    // Java asserts run only when assertions are enabled. In a normal run a null provider is stored
    // and fails later, with a NullPointerException, when get calls it.
    assert featureScreenProvider != null;
    this.featureScreenProvider = featureScreenProvider;
    assert materialAlertDialogProvider != null;
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    assert accountDaoProvider != null;
    this.accountDaoProvider = accountDaoProvider;
    assert mainSchedulerProvider != null;
    this.mainSchedulerProvider = mainSchedulerProvider;
    assert networkErrorHandlerProvider != null;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    assert resourceUtilProvider != null;
    this.resourceUtilProvider = resourceUtilProvider;
    assert baseActivityPresenterProvider != null;
    this.baseActivityPresenterProvider = baseActivityPresenterProvider;
  }

  @Override
  public FeatureActivityPresenter get() {
    // Values are passed in the constructor's order: screen, dialog, account DAO, scheduler, error
    // handler, resource util, base presenter.
    return new FeatureActivityPresenter(
        featureScreenProvider.get(), materialAlertDialogProvider.get(), accountDaoProvider.get(), mainSchedulerProvider.get(), networkErrorHandlerProvider.get(), resourceUtilProvider.get(), baseActivityPresenterProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as its
   * interface.
   */
  public static Factory<FeatureActivityPresenter> create(
      Provider<FeatureScreen> featureScreenProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<BaseActivityPresenter> baseActivityPresenterProvider) {
    return new FeatureActivityPresenter_Factory(
        featureScreenProvider, materialAlertDialogProvider, accountDaoProvider, mainSchedulerProvider, networkErrorHandlerProvider, resourceUtilProvider, baseActivityPresenterProvider);
  }
}
