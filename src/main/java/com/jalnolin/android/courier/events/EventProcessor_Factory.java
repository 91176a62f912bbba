/*
 * Creates EventProcessor objects for Dagger purely by constructor injection. Eight providers are
 * stored at construction, and all of them are queried, in constructor parameter order, each time
 * get() runs. No member-injection step follows, so the returned processor is complete once its
 * constructor returns.
 */
package com.jalnolin.android.courier.events;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.manager.EventAckStorageManager;
import com.jalnolin.android.courier.manager.EventAckSyncManager;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.utils.AppSubjectUtil;
import com.jalnolin.android.courier.utils.SystemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Holds only provider references and no built objects, so the factory can exist before any of its
 * dependencies has been created.
 */
public final class EventProcessor_Factory implements Factory<EventProcessor> {
  private final Provider<SystemDao> systemDaoProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<AppSubjectUtil> appSubjectUtilProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<PMCApplication> pmcApplicationProvider;

  private final Provider<EventAckStorageManager> eventAckStorageManagerProvider;

  private final Provider<EventAckSyncManager> eventAckSyncManagerProvider;

  /**
   * Only stores the providers. None is called here, so a dependency that cannot be built causes no
   * failure until get().
   */
  public EventProcessor_Factory(Provider<SystemDao> systemDaoProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<AppSubjectUtil> appSubjectUtilProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<PMCApplication> pmcApplicationProvider,
      Provider<EventAckStorageManager> eventAckStorageManagerProvider,
      Provider<EventAckSyncManager> eventAckSyncManagerProvider) {    this.systemDaoProvider = systemDaoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mParticleProvider = mParticleProvider;
    this.appSubjectUtilProvider = appSubjectUtilProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.pmcApplicationProvider = pmcApplicationProvider;
    this.eventAckStorageManagerProvider = eventAckStorageManagerProvider;
    this.eventAckSyncManagerProvider = eventAckSyncManagerProvider;  }

  /**
   * Each call makes a new EventProcessor from values fetched at that moment. Whether two
   * processors share a SystemDao, scheduler or other dependency depends on how each provider is
   * scoped. An exception from any provider propagates, and no processor is returned.
   */
  @Override
  public EventProcessor get() {
    return new EventProcessor(systemDaoProvider.get(), sharedPreferencesProvider.get(), mParticleProvider.get(), appSubjectUtilProvider.get(), mainThreadSchedulerProvider.get(), pmcApplicationProvider.get(), eventAckStorageManagerProvider.get(), eventAckSyncManagerProvider.get());
  }

  /**
   * Forwards the eight providers unchanged. Their types are all distinct, so a misordered argument
   * fails to compile.
   */
  public static Factory<EventProcessor> create(Provider<SystemDao> systemDaoProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<AppSubjectUtil> appSubjectUtilProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<PMCApplication> pmcApplicationProvider,
      Provider<EventAckStorageManager> eventAckStorageManagerProvider,
      Provider<EventAckSyncManager> eventAckSyncManagerProvider) {
    return new EventProcessor_Factory(systemDaoProvider, sharedPreferencesProvider, mParticleProvider, appSubjectUtilProvider, mainThreadSchedulerProvider, pmcApplicationProvider, eventAckStorageManagerProvider, eventAckSyncManagerProvider);
  }
}
