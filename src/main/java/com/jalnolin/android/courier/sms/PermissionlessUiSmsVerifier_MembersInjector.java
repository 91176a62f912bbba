/*
 * Supplies the eleven field-injected dependencies to a PermissionlessUiSmsVerifier that already
 * exists. This covers an object built without its factory's get(), for example through
 * newPermissionlessUiSmsVerifier. The injector holds one provider per dependency. On each
 * injectMembers call it resolves every provider once and passes the value to the matching static
 * helper in UiSmsVerifier_MembersInjector. The two schedulers are not handled here because they
 * are constructor arguments and arrive when the object is built.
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
 * The eleven providers match, in type and in order, the field-injection providers of
 * PermissionlessUiSmsVerifier_Factory. Both paths therefore supply the same dependencies from the
 * same kinds of source.
 */
public final class PermissionlessUiSmsVerifier_MembersInjector 
    implements MembersInjector<PermissionlessUiSmsVerifier> {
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

  public PermissionlessUiSmsVerifier_MembersInjector(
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
   * Same as the public constructor but typed as MembersInjector. The eleven arguments are
   * positional and all of different types, so a reordered call fails to compile rather than
   * passing a value into the wrong slot.
   */
  public static MembersInjector<PermissionlessUiSmsVerifier> create(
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
    return new PermissionlessUiSmsVerifier_MembersInjector(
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
   * Calling this again on the same instance resolves every provider anew and passes the new values
   * to the helpers once more.
   */
  @Override
  public void injectMembers(PermissionlessUiSmsVerifier instance) {  
    // This sequence repeats the one in PermissionlessUiSmsVerifier_Factory.get(). A change to the
    // injected dependencies has to be made in both places, or objects built by the two paths will
    // differ.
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
