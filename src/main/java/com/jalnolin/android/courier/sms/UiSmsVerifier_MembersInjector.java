/*
 * Fills eleven dependency fields of an already constructed UiSmsVerifier for Dagger. The
 * constructor or create stores one provider per dependency, and injectMembers pulls a value from
 * each provider and routes it through a matching public static setter. These setters are the
 * shared write path: SilentConfirmationUiSmsVerifier_MembersInjector calls them as well, passing
 * its own subtype instance. Renaming, removing or changing the signature of a setter therefore
 * breaks both injectors.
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
 * Keeps providers rather than resolved values, so each injectMembers call resolves dependencies
 * anew, and each provider decides whether repeated gets hand back the same object.
 */
public final class UiSmsVerifier_MembersInjector implements MembersInjector<UiSmsVerifier> {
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
   * Assigns the providers without validation; a null one goes unnoticed until injectMembers calls
   * get on it and throws a NullPointerException.
   */
  public UiSmsVerifier_MembersInjector(Provider<AccountDao> accountDaoProvider,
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
   * Mirrors the constructor's argument order; because all eleven Provider parameter types are
   * distinct, swapping two arguments fails to compile rather than wiring the wrong dependency.
   */
  public static MembersInjector<UiSmsVerifier> create(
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
    return new UiSmsVerifier_MembersInjector(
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
   * Resolves the providers one at a time in the listed order, with one get each, and assigns each
   * value before moving on. If one get throws, the fields already handled keep their new values
   * and the remaining ones keep whatever they held before.
   */
  @Override
  public void injectMembers(UiSmsVerifier instance) {
    injectAccountDao(instance, accountDaoProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectFleetServiceStub(instance, fleetServiceStubProvider.get());
    injectGrpcUtil(instance, grpcUtilProvider.get());
    injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
    injectResourceUtil(instance, resourceUtilProvider.get());
    injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
    injectParticule(instance, particuleProvider.get());
  }

  /**
   * Each setter writes the target field directly, so the field on UiSmsVerifier must not be
   * private and must stay reachable from this package. No null check is made, and a null argument
   * is stored as is.
   */
  public static void injectAccountDao(UiSmsVerifier instance, AccountDao accountDao) {
    instance.accountDao = accountDao;
  }

  public static void injectSharedPreferences(UiSmsVerifier instance,
      PMCSharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectNavigator(UiSmsVerifier instance,
      AndroidNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectFleetServiceStub(UiSmsVerifier instance,
      FleetServiceGrpc.FleetServiceStub fleetServiceStub) {
    instance.fleetServiceStub = fleetServiceStub;
  }

  public static void injectGrpcUtil(UiSmsVerifier instance, GrpcUtil grpcUtil) {
    instance.grpcUtil = grpcUtil;
  }

  public static void injectNetworkErrorHandler(UiSmsVerifier instance,
      NetworkErrorHandler networkErrorHandler) {
    instance.networkErrorHandler = networkErrorHandler;
  }

  public static void injectApplication(UiSmsVerifier instance,
      PMCApplication application) {
    instance.application = application;
  }

  public static void injectMaterialAlertDialog(UiSmsVerifier instance,
      MaterialAlertDialog materialAlertDialog) {
    instance.materialAlertDialog = materialAlertDialog;
  }

  public static void injectResourceUtil(UiSmsVerifier instance,
      ResourceUtil resourceUtil) {
    instance.resourceUtil = resourceUtil;
  }

  public static void injectUserSubjectUtil(UiSmsVerifier instance,
      UserSubjectUtil userSubjectUtil) {
    instance.userSubjectUtil = userSubjectUtil;
  }

  /**
   * Last setter called by both injectors; like the others it overwrites any existing value, so
   * injecting the same instance twice replaces every dependency with newly provided ones.
   */
  public static void injectParticule(UiSmsVerifier instance, Particule particule) {
    instance.particule = particule;
  }
}
