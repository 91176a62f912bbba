/*
 * Creates PrepaidCardEntryPresenter instances for the dependency graph in two steps. First, eight
 * providers are resolved into constructor arguments. Then the ResourceUtil is set through
 * BaseActivityPresenter_MembersInjector. newPrepaidCardEntryPresenter performs only the first
 * step, leaving the ResourceUtil member for the caller to inject, for example with
 * PrepaidCardEntryPresenter_MembersInjector.
 */
package com.jalnolin.android.courier.prepaidcard;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.GrpcUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

import services.fleet.FleetServiceGrpc;

public final class PrepaidCardEntryPresenter_Factory implements Factory<PrepaidCardEntryPresenter> {
  private final Provider<PrepaidCardEntryScreen> screenProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<Particule> particuleProvider;

  /**
   * The gRPC stub is passed as the fifth constructor argument. The presenter receives the stub as
   * supplied and does not build its own.
   */
  private final Provider<FleetServiceGrpc.FleetServiceStub> fleetServiceStubProvider;

  private final Provider<GrpcUtil> grpcUtilProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  /**
   * This is the only provider that is not a constructor argument; its value is applied after the
   * presenter exists.
   */
  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * The constructor stores the providers without resolving or checking them; a null provider fails
   * only when get() is called.
   */
  public PrepaidCardEntryPresenter_Factory(
      Provider<PrepaidCardEntryScreen> screenProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<Particule> particuleProvider,
      Provider<FleetServiceGrpc.FleetServiceStub> fleetServiceStubProvider,
      Provider<GrpcUtil> grpcUtilProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<ResourceUtil> resourceUtilProvider) {  
    this.screenProvider = screenProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.particuleProvider = particuleProvider;
    this.fleetServiceStubProvider = fleetServiceStubProvider;
    this.grpcUtilProvider = grpcUtilProvider;
    this.navigatorProvider = navigatorProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public PrepaidCardEntryPresenter get() {  
    // The arguments must match the presenter constructor's parameter order: screen, account DAO,
    // user subject util, particule, stub, gRPC util, navigator, main scheduler.
    PrepaidCardEntryPresenter instance = new PrepaidCardEntryPresenter(screenProvider.get(), accountDaoProvider.get(), userSubjectUtilProvider.get(), particuleProvider.get(), fleetServiceStubProvider.get(), grpcUtilProvider.get(), navigatorProvider.get(), mainSchedulerProvider.get());
    // Skipping this line would return a presenter whose inherited ResourceUtil member was never
    // injected.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    return instance;
  }

  /**
   * This forwards all nine providers unchanged to the constructor, in the same order.
   */
  public static Factory<PrepaidCardEntryPresenter> create(
      Provider<PrepaidCardEntryScreen> screenProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<Particule> particuleProvider,
      Provider<FleetServiceGrpc.FleetServiceStub> fleetServiceStubProvider,
      Provider<GrpcUtil> grpcUtilProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<ResourceUtil> resourceUtilProvider) {  
    return new PrepaidCardEntryPresenter_Factory(screenProvider, accountDaoProvider, userSubjectUtilProvider, particuleProvider, fleetServiceStubProvider, grpcUtilProvider, navigatorProvider, mainSchedulerProvider, resourceUtilProvider);
  }

  /**
   * Creates the presenter directly, without injecting its members.
   */
  public static PrepaidCardEntryPresenter newPrepaidCardEntryPresenter(
      PrepaidCardEntryScreen screen,
      AccountDao accountDao,
      UserSubjectUtil userSubjectUtil,
      Particule particule,
      FleetServiceGrpc.FleetServiceStub fleetServiceStub,
      GrpcUtil grpcUtil,
      Navigator navigator,
      Scheduler mainScheduler) {
    // The call uses the same eight-argument order as get(), but it takes plain values, so no
    // provider is consulted.
    return new PrepaidCardEntryPresenter(screen, accountDao, userSubjectUtil, particule, fleetServiceStub, grpcUtil, navigator, mainScheduler);
  }
}
