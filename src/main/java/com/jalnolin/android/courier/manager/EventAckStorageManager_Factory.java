/*
 * Builds EventAckStorageManager objects for the Dagger graph from five providers: a SystemDao, a
 * UserSubjectUtil, EventAckSharedPreferences, an ExperimentEventStreaming and an AppSubjectUtil.
 * The constructor or the static create method only stores the providers, and no dependency is
 * resolved until get runs. Each get call then asks every provider for its value, left to right,
 * and passes the results to a new EventAckStorageManager.
 */
package com.jalnolin.android.courier.manager;

import com.jalnolin.android.courier.experiments.ExperimentEventStreaming;
import com.jalnolin.android.courier.persistence.EventAckSharedPreferences;
import com.jalnolin.android.courier.utils.AppSubjectUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UserSubjectUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which is a javax.inject.Provider, so the graph can hand this object
 * to any other factory that needs an EventAckStorageManager.
 */
public final class EventAckStorageManager_Factory implements Factory<EventAckStorageManager> {
  private final Provider<SystemDao> systemDaoProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<EventAckSharedPreferences> eventAckSharedPreferencesProvider;

  private final Provider<ExperimentEventStreaming> experimentEventStreamingProvider;

  private final Provider<AppSubjectUtil> appSubjectUtilProvider;

  public EventAckStorageManager_Factory(Provider<SystemDao> systemDaoProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<EventAckSharedPreferences> eventAckSharedPreferencesProvider,
      Provider<ExperimentEventStreaming> experimentEventStreamingProvider,
      Provider<AppSubjectUtil> appSubjectUtilProvider) {
    this.systemDaoProvider = systemDaoProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.eventAckSharedPreferencesProvider = eventAckSharedPreferencesProvider;
    this.experimentEventStreamingProvider = experimentEventStreamingProvider;
    this.appSubjectUtilProvider = appSubjectUtilProvider;
  }

  @Override
  public EventAckStorageManager get() {
    // The argument order must match the EventAckStorageManager constructor's parameter order. A
    // new instance is made on every call, and if any provider throws, nothing is built.
    return new EventAckStorageManager(systemDaoProvider.get(), userSubjectUtilProvider.get(), eventAckSharedPreferencesProvider.get(), experimentEventStreamingProvider.get(), appSubjectUtilProvider.get());
  }

  /**
   * Wraps the constructor, taking the same five providers in the same order, and returns the
   * result typed as Factory<EventAckStorageManager>.
   */
  public static Factory<EventAckStorageManager> create(Provider<SystemDao> systemDaoProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<EventAckSharedPreferences> eventAckSharedPreferencesProvider,
      Provider<ExperimentEventStreaming> experimentEventStreamingProvider,
      Provider<AppSubjectUtil> appSubjectUtilProvider) {
    return new EventAckStorageManager_Factory(systemDaoProvider, userSubjectUtilProvider, eventAckSharedPreferencesProvider, experimentEventStreamingProvider, appSubjectUtilProvider);
  }
}
