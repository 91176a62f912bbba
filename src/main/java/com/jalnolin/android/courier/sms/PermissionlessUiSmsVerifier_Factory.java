/*
 * Assembles PermissionlessUiSmsVerifier in two phases. First the constructor receives only the
 * main and background RxJava schedulers. Then eleven more dependencies, from the account DAO and
 * fleet gRPC stub through to the Particule analytics object, are handed to the new instance
 * through static helpers of UiSmsVerifier_MembersInjector. Thirteen providers are captured at
 * construction, and each is resolved once per get() call. create wires the factory, and
 * newPermissionlessUiSmsVerifier builds a bare instance that has only its schedulers.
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

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

import services.fleet.FleetServiceGrpc;

public final class PermissionlessUiSmsVerifier_Factory 
    implements Factory<PermissionlessUiSmsVerifier> {
  /**
   * The two Scheduler providers share a type, so only their position in the constructor and in
   * create tells them apart. Swapping them still compiles, but it would hand the background
   * scheduler to code that expects the main one.
   */
  private final Provider<Scheduler> mainSchedulerProvider;
  private final Provider<Scheduler> backgroundSchedulerProvider;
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
  
  public PermissionlessUiSmsVerifier_Factory(
      Provider<Scheduler> mainSchedulerProvider, 
      Provider<Scheduler> backgroundSchedulerProvider, 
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
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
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

  @Override
  public PermissionlessUiSmsVerifier get() {  
    // The instance exists before any of the injection calls below, so code that runs inside the
    // PermissionlessUiSmsVerifier constructor can rely only on the two schedulers; the eleven
    // injected dependencies have not been supplied yet.
    PermissionlessUiSmsVerifier instance = 
        newPermissionlessUiSmsVerifier(mainSchedulerProvider.get(), backgroundSchedulerProvider.get());
    // Each call resolves one provider and passes its value to the matching
    // UiSmsVerifier_MembersInjector helper. The same eleven calls appear in
    // PermissionlessUiSmsVerifier_MembersInjector, so adding or removing an injected dependency
    // means changing both places.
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
    // Injection finishes before the return, so a caller of get() never receives an instance that
    // is only partly supplied.
    return instance;
  }

  /**
   * Takes the same thirteen providers as the public constructor, in the same order, with the main
   * scheduler provider before the background one, and returns the Factory interface type.
   */
  public static Factory<PermissionlessUiSmsVerifier> create(
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> backgroundSchedulerProvider, 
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
    return new PermissionlessUiSmsVerifier_Factory(
      mainSchedulerProvider, 
      backgroundSchedulerProvider, 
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
   * Runs only the constructor with the two schedulers and does no field injection; get() calls it
   * first and then supplies the other eleven dependencies itself.
   */
  public static PermissionlessUiSmsVerifier newPermissionlessUiSmsVerifier(
      Scheduler mainScheduler, 
      Scheduler backgroundScheduler) {  
    return new PermissionlessUiSmsVerifier(mainScheduler, backgroundScheduler);
  }
}
