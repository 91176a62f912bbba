/*
 * Injects five dependencies into an AgreementFragment: the screen, an alert dialog, the account
 * DAO, the network error handler and the PMCMParticle object. Providers are stored by the
 * constructor or by create. Each injectMembers call pulls one value from each provider in field
 * order and assigns it through a static setter. The setters take plain values, so a caller can set
 * one field without any provider. Nothing is checked for null, and if a get() throws, the fields
 * after it stay unset.
 */
package com.jalnolin.android.courier.agreements;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgreementFragment_MembersInjector implements MembersInjector<AgreementFragment> {
  private final Provider<AgreementScreen> screenProvider;

  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PMCMParticle> particleProvider;

  /**
   * The five type arguments are all distinct, so a reordered argument list fails to compile rather
   * than misassigning a dependency.
   */
  public AgreementFragment_MembersInjector(
      Provider<AgreementScreen> screenProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PMCMParticle> particleProvider) {
    this.screenProvider = screenProvider;
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.particleProvider = particleProvider;
  }

  public static MembersInjector<AgreementFragment> create(
      Provider<AgreementScreen> screenProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PMCMParticle> particleProvider) {
    return new AgreementFragment_MembersInjector(
        screenProvider,
        materialAlertDialogProvider,
        accountDaoProvider,
        networkErrorHandlerProvider,
        particleProvider);
  }

  @Override
  public void injectMembers(AgreementFragment instance) {
    // Values are read at injection time, so a fragment injected twice gets whatever each provider
    // returns at that moment.
    injectScreen(instance, screenProvider.get());
    injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
    injectAccountDao(instance, accountDaoProvider.get());
    injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
    injectParticle(instance, particleProvider.get());
  }

  /**
   * Package-level field writes: the fragment's fields must be non-private for these assignments to
   * compile.
   */
  public static void injectScreen(AgreementFragment instance, AgreementScreen screen) {
    instance.screen = screen;
  }

  public static void injectMaterialAlertDialog(
      AgreementFragment instance, MaterialAlertDialog materialAlertDialog) {
    instance.materialAlertDialog = materialAlertDialog;
  }

  public static void injectAccountDao(AgreementFragment instance, AccountDao accountDao) {
    instance.accountDao = accountDao;
  }

  public static void injectNetworkErrorHandler(
      AgreementFragment instance, NetworkErrorHandler networkErrorHandler) {
    instance.networkErrorHandler = networkErrorHandler;
  }

  public static void injectParticle(AgreementFragment instance, PMCMParticle particle) {
    instance.particle = particle;
  }
}
