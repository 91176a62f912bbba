/*
 * Builds InstantPayDebitCardEntryPresenter objects for Dagger from thirteen providers. Each get
 * call takes one value from each of twelve providers and passes them in order to the presenter
 * constructor through newInstantPayDebitCardEntryPresenter. It then sets the resource utility
 * afterwards through BaseActivityPresenter_MembersInjector. Every get call builds a new presenter,
 * so any caching belongs to whatever wraps this factory. The static helper builds a presenter
 * without that later step.
 */
package com.jalnolin.android.courier.instantpay;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.FleetApiTraceIdProvider;
import com.jalnolin.android.courier.analytics.Analytics;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.experiments.Experiment2FABankDebitEntry;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.GrpcUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

import services.fleet.FleetServiceGrpc;

public final class InstantPayDebitCardEntryPresenter_Factory implements Factory<InstantPayDebitCardEntryPresenter> {
  private final Provider<InstantPayDebitCardEntryScreen> screenProvider;

  private final Provider<InstantPayDebitCardTokenizer> tokenizerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<FleetServiceGrpc.FleetServiceStub> fleetServiceStubProvider;

  private final Provider<GrpcUtil> grpcUtilProvider;

  /**
   * Shares its type, Scheduler, with backgroundSchedulerProvider. The two are told apart only by
   * their position in the constructor, create and the presenter constructor call.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  /**
   * Because this has the same type as mainSchedulerProvider, swapping the two in any argument list
   * would still compile and would run work on the wrong scheduler.
   */
  private final Provider<Scheduler> backgroundSchedulerProvider;

  private final Provider<FleetApiTraceIdProvider> traceIdProvider;

  private final Provider<Experiment2FABankDebitEntry> experiment2FABankDebitEntryProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * The providers are stored without being called, so the dependencies are built only in get. The
   * argument order must match create, and above all the two Scheduler parameters must keep their
   * order.
   */
  public InstantPayDebitCardEntryPresenter_Factory(
      Provider<InstantPayDebitCardEntryScreen> screenProvider,
      Provider<InstantPayDebitCardTokenizer> tokenizerProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Particule> particuleProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<FleetServiceGrpc.FleetServiceStub> fleetServiceStubProvider,
      Provider<GrpcUtil> grpcUtilProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<FleetApiTraceIdProvider> traceIdProvider,
      Provider<Experiment2FABankDebitEntry> experiment2FABankDebitEntryProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    this.screenProvider = screenProvider;
    this.tokenizerProvider = tokenizerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.particuleProvider = particuleProvider;
    this.analyticsProvider = analyticsProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.fleetServiceStubProvider = fleetServiceStubProvider;
    this.grpcUtilProvider = grpcUtilProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    this.traceIdProvider = traceIdProvider;
    this.experiment2FABankDebitEntryProvider = experiment2FABankDebitEntryProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public InstantPayDebitCardEntryPresenter get() {
    // Arguments go in the presenter constructor's parameter order: the screen and tokenizer first,
    // the two schedulers as main then background, and the experiment last. The resource utility is
    // not among them.
    InstantPayDebitCardEntryPresenter instance = newInstantPayDebitCardEntryPresenter(screenProvider.get(), tokenizerProvider.get(), sharedPreferencesProvider.get(), particuleProvider.get(), analyticsProvider.get(), accountDaoProvider.get(), fleetServiceStubProvider.get(), grpcUtilProvider.get(), mainSchedulerProvider.get(), backgroundSchedulerProvider.get(), traceIdProvider.get(), experiment2FABankDebitEntryProvider.get());
    // The resource utility is assigned only after the constructor returns. Code in the presenter's
    // constructor therefore cannot use the value this provider supplies.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    return instance;
  }

  /**
   * Same parameter order as the constructor, including the main-before-background order of the
   * schedulers. It stores the providers and calls none of them.
   */
  public static Factory<InstantPayDebitCardEntryPresenter> create(
      Provider<InstantPayDebitCardEntryScreen> screenProvider,
      Provider<InstantPayDebitCardTokenizer> tokenizerProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Particule> particuleProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<FleetServiceGrpc.FleetServiceStub> fleetServiceStubProvider,
      Provider<GrpcUtil> grpcUtilProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<FleetApiTraceIdProvider> traceIdProvider,
      Provider<Experiment2FABankDebitEntry> experiment2FABankDebitEntryProvider,
      Provider<ResourceUtil> resourceUtilProvider) {  
    return new InstantPayDebitCardEntryPresenter_Factory(screenProvider, tokenizerProvider, sharedPreferencesProvider, particuleProvider, analyticsProvider, accountDaoProvider, fleetServiceStubProvider, grpcUtilProvider, mainSchedulerProvider, backgroundSchedulerProvider, traceIdProvider, experiment2FABankDebitEntryProvider, resourceUtilProvider);
  }

  /**
   * Calls the constructor directly and takes no resource utility. A presenter made only through
   * this method lacks the value the factory's get adds, until something like
   * InstantPayDebitCardEntryPresenter_MembersInjector sets it.
   */
  public static InstantPayDebitCardEntryPresenter newInstantPayDebitCardEntryPresenter(
      InstantPayDebitCardEntryScreen screen, InstantPayDebitCardTokenizer tokenizer, PMCSharedPreferences sharedPreferences, Particule particule, Analytics analytics, AccountDao accountDao, FleetServiceGrpc.FleetServiceStub fleetService, GrpcUtil grpcUtil, Scheduler mainScheduler, Scheduler backgroundScheduler, FleetApiTraceIdProvider traceIdProvider, Experiment2FABankDebitEntry experiment2FABankDebitEntry) {
    return new InstantPayDebitCardEntryPresenter(screen, tokenizer, sharedPreferences, particule, analytics, accountDao, fleetService, grpcUtil, mainScheduler, backgroundScheduler, traceIdProvider, experiment2FABankDebitEntry);
  }
}
