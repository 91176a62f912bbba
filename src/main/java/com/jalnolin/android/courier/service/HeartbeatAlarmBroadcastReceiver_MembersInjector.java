/*
 * Injects a HeartbeatServiceWrapper and a WaypointDao into a HeartbeatAlarmBroadcastReceiver. The
 * providers are held from construction. When injection happens, injectMembers resolves them with
 * get() and passes each value to a static setter that writes the receiver's field directly.
 */
package com.jalnolin.android.courier.service;

import com.jalnolin.android.courier.job.WaypointDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeartbeatAlarmBroadcastReceiver_MembersInjector implements MembersInjector<HeartbeatAlarmBroadcastReceiver> {
  private final Provider<HeartbeatServiceWrapper> wrapperProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  public HeartbeatAlarmBroadcastReceiver_MembersInjector(
      Provider<HeartbeatServiceWrapper> wrapperProvider,
      Provider<WaypointDao> waypointDaoProvider) {
    this.wrapperProvider = wrapperProvider;
    this.waypointDaoProvider = waypointDaoProvider;
  }

  public static MembersInjector<HeartbeatAlarmBroadcastReceiver> create(
      Provider<HeartbeatServiceWrapper> wrapperProvider,
      Provider<WaypointDao> waypointDaoProvider) {
    return new HeartbeatAlarmBroadcastReceiver_MembersInjector(wrapperProvider, waypointDaoProvider);
  }

  @Override
  public void injectMembers(HeartbeatAlarmBroadcastReceiver instance) {
    // The wrapper is set before the DAO, and each provider is read once per injection.
    injectWrapper(instance, wrapperProvider.get());
    injectWaypointDao(instance, waypointDaoProvider.get());
  }

  public static void injectWrapper(HeartbeatAlarmBroadcastReceiver instance,
      HeartbeatServiceWrapper wrapper) {
    // Writes the field directly, so the receiver's fields must stay non-private and in this
    // package.
    instance.wrapper = wrapper;
  }

  public static void injectWaypointDao(HeartbeatAlarmBroadcastReceiver instance,
      WaypointDao waypointDao) {
    instance.waypointDao = waypointDao;
  }
}
