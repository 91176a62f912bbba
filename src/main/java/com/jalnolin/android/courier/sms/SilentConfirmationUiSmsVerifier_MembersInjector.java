/*
 * Fills the dependency fields of a SilentConfirmationUiSmsVerifier when Dagger injects it. The
 * create method builds an injector that holds eleven providers, and injectMembers asks each
 * provider for a value and passes it to the static setters of UiSmsVerifier_MembersInjector. Those
 * setters take a UiSmsVerifier, so every field set here is declared on that type, and no field of
 * the silent variant itself is written. The instance must already exist and be passed in after
 * construction.
 */
package com.jalnolin.android.courier.sms;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.navigation.AndroidNavigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.GrpcUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import services.fleet.FleetServiceGrpc;

/**
 * Holds one provider per dependency rather than the values themselves, so nothing is resolved
 * until injectMembers runs; each provider decides whether repeated gets return the same object.
 */
public final class SilentConfirmationUiSmsVerifier_MembersInjector implements MembersInjector<SilentConfirmationUiSmsVerifier> {
  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<AndroidNavigator> navigatorProvider;

  private final Provider<FleetServiceGrpc.FleetServiceStub> fleetServiceStubProvider;

  private final Provider<GrpcUtil> grpcUtilProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PMCApplication> applicationProvider;

  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<Particule> particuleProvider;

  /**
   * Stores the providers as given with no null checks, so a null provider only fails, with a
   * NullPointerException, when injectMembers calls get on it.
   */
  public SilentConfirmationUiSmsVerifier_MembersInjector(Provider<AccountDao> accountDaoProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<AndroidNavigator> navigatorProvider,
      Provider<FleetServiceGrpc.FleetServiceStub> fleetServiceStubProvider,
      Provider<GrpcUtil> grpcUtilProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PMCApplication> applicationProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<Particule> particuleProvider) {
    this.accountDaoProvider = accountDaoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.navigatorProvider = navigatorProvider;
    this.fleetServiceStubProvider = fleetServiceStubProvider;
    this.grpcUtilProvider = grpcUtilProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.particuleProvider = particuleProvider;
  }

  /**
   * Takes its arguments in the same order as the constructor; the eleven parameter types all
   * differ, so the compiler rejects a misplaced argument.
   */
  public static MembersInjector<SilentConfirmationUiSmsVerifier> create(
      Provider<AccountDao> accountDaoProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<AndroidNavigator> navigatorProvider,
      Provider<FleetServiceGrpc.FleetServiceStub> fleetServiceStubProvider,
      Provider<GrpcUtil> grpcUtilProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PMCApplication> applicationProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<Particule> particuleProvider) {
    return new SilentConfirmationUiSmsVerifier_MembersInjector(
        accountDaoProvider, 
        sharedPreferencesProvider, 
        navigatorProvider, 
        fleetServiceStubProvider, 
        grpcUtilProvider, 
        networkErrorHandlerProvider, 
        applicationProvider, 
        materialAlertDialogProvider, 
        resourceUtilProvider, 
        userSubjectUtilProvider, 
        particuleProvider);
  }

  /**
   * Calls get once per provider for each injected instance and hands the result straight to the
   * shared setter, so whatever a provider returns, null included, is assigned as is. Because this
   * reuses the UiSmsVerifier setters, a dependency added to UiSmsVerifier needs a matching call
   * here as well as in that class's own injectMembers. If a provider throws, the fields before it
   * are already set and the later ones are left untouched.
   */
  @Override
  public void injectMembers(SilentConfirmationUiSmsVerifier instance) {
    UiSmsVerifier_MembersInjector.injectAccountDao(instance, accountDaoProvider.get());
    UiSmsVerifier_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    UiSmsVerifier_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    UiSmsVerifier_MembersInjector.injectFleetServiceStub(instance, fleetServiceStubProvider.get());
    UiSmsVerifier_MembersInjector.injectGrpcUtil(instance, grpcUtilProvider.get());
    UiSmsVerifier_MembersInjector.injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
    UiSmsVerifier_MembersInjector.injectApplication(instance, applicationProvider.get());
    UiSmsVerifier_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
    UiSmsVerifier_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    UiSmsVerifier_MembersInjector.injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
    UiSmsVerifier_MembersInjector.injectParticule(instance, particuleProvider.get());
  }
}
