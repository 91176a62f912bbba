/*
 * Provides MapControlsScreen by passing a MapDataCache, fetched from an injected Provider, to
 * ActivityModule and null-checking the result. The module and the provider are fixed at
 * construction, but the cache itself is fetched only inside get.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.model.MapDataCache;
import com.jalnolin.android.courier.waypoint.screen.MapControlsScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesMapControlsScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<MapControlsScreen> {
  private final ActivityModule module;

  /**
   * This is kept as a Provider so the MapDataCache is fetched on each get, not when the factory is
   * built.
   */
  private final Provider<MapDataCache> mapDataCacheProvider;

  public ActivityModule_ProvidesMapControlsScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module, Provider<MapDataCache> mapDataCacheProvider) {
    this.module = module;
    this.mapDataCacheProvider = mapDataCacheProvider;
  }

  @Override
  public MapControlsScreen get() {
    // Both the cache lookup and the module call repeat on every get.
    MapControlsScreen provided = module.providesMapControlsScreen$Fleet_5_21_1_430_realMarketRelease(mapDataCacheProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<MapControlsScreen> create(ActivityModule module, Provider<MapDataCache> mapDataCacheProvider) {
    return new ActivityModule_ProvidesMapControlsScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module, mapDataCacheProvider);
  }
}
