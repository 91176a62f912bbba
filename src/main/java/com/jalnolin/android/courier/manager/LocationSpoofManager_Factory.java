/*
 * Supplies LocationSpoofManager objects by fetching a WaypointDao and a Particule from its two
 * providers on every get call and passing them, in that order, to the constructor.
 */
package com.jalnolin.android.courier.manager;

import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.job.WaypointDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationSpoofManager_Factory implements Factory<LocationSpoofManager> {
  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<Particule> particuleProvider;

  public LocationSpoofManager_Factory(Provider<WaypointDao> waypointDaoProvider,
      Provider<Particule> particuleProvider) {
    this.waypointDaoProvider = waypointDaoProvider;
    this.particuleProvider = particuleProvider;
  }

  @Override
  public LocationSpoofManager get() {
    // Returns a new LocationSpoofManager on each call; if either provider throws, the exception
    // propagates and no manager is returned.
    return new LocationSpoofManager(waypointDaoProvider.get(), particuleProvider.get());
  }

  public static Factory<LocationSpoofManager> create(Provider<WaypointDao> waypointDaoProvider,
      Provider<Particule> particuleProvider) {
    return new LocationSpoofManager_Factory(waypointDaoProvider, particuleProvider);
  }
}
