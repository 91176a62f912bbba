/*
 * Assembles SilentConfirmationUiSmsVerifier in two phases. The constructor receives an RxUtil
 * helper together with the main and background RxJava schedulers. The same eleven dependencies
 * used by the permissionless verifier are then handed over through static helpers of
 * UiSmsVerifier_MembersInjector. Fourteen providers are captured when the factory is created, and
 * each one is resolved once per get() call. create wires the factory, and
 * newSilentConfirmationUiSmsVerifier builds a bare instance from only the three constructor
 * arguments.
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
import com.jalnolin.android.courier.utils.RxUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

import services.fleet.FleetServiceGrpc;

public final class SilentConfirmationUiSmsVerifier_Factory 
    implements Factory<SilentConfirmationUiSmsVerifier> {
  /**
   * RxUtil comes first in both the constructor and create, ahead of the two schedulers, and
   * callers must keep that order.
   */
  private final Provider<RxUtil> rxUtilProvider;
  /**
   * The main and background providers share the Scheduler type, so only their position separates
   * them. Swapping the two arguments compiles without error but hands the background scheduler to
   * code that expects the main one.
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

  public SilentConfirmationUiSmsVerifier_Factory(
      Provider<RxUtil> rxUtilProvider, Provider<Scheduler> mainSchedulerProvider, 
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
    this.rxUtilProvider = rxUtilProvider;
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
  public SilentConfirmationUiSmsVerifier get() {  
    // The constructor runs before any injection below. Code inside the
    // SilentConfirmationUiSmsVerifier constructor may use rxUtil and the two schedulers, but none
    // of the eleven dependencies supplied afterwards.
    SilentConfirmationUiSmsVerifier instance = 
        newSilentConfirmationUiSmsVerifier(
            rxUtilProvider.get(), 
            mainSchedulerProvider.get(), 
            backgroundSchedulerProvider.get());
    // These eleven helper calls match, line for line, those in
    // PermissionlessUiSmsVerifier_Factory.get(). A dependency added to or removed from
    // UiSmsVerifier_MembersInjector has to be handled here as well, or this verifier would be
    // returned without it.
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
    // All fourteen dependencies have been supplied by this point, so the caller never sees a
    // partly populated verifier.
    return instance;
  }

  /**
   * Takes the fourteen providers in the same positional order as the public constructor and
   * returns the Factory interface type, so the concrete class stays hidden from callers.
   */
  public static Factory<SilentConfirmationUiSmsVerifier> create(
      Provider<RxUtil> rxUtilProvider, 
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
    return new SilentConfirmationUiSmsVerifier_Factory(
      rxUtilProvider, 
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
   * Calls only the constructor and skips field injection, so the returned object still needs its
   * eleven other dependencies before use, as get() supplies right after calling this.
   */
  public static SilentConfirmationUiSmsVerifier newSilentConfirmationUiSmsVerifier(
      RxUtil rxUtil, 
      Scheduler mainScheduler, 
      Scheduler backgroundScheduler) {  
    return new SilentConfirmationUiSmsVerifier(rxUtil, mainScheduler, backgroundScheduler);
  }
}
