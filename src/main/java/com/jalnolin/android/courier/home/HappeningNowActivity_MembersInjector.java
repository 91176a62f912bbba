/*
 * Dagger member injector for the happening-now activity. It runs the BasePostmateActivity injector
 * on the instance first, then fills the presenter and map data cache fields from their providers,
 * with one get() per field per call.
 */
package com.jalnolin.android.courier.home;

import com.jalnolin.android.courier.model.MapDataCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HappeningNowActivity_MembersInjector implements MembersInjector<HappeningNowActivity> {
  private final MembersInjector<BasePostmateActivity> supertypeInjector;
  private final Provider<HappeningNowPresenter> mHappeningNowPresenterProvider;
  private final Provider<MapDataCache> mMapDataCacheProvider;

  public HappeningNowActivity_MembersInjector(
      MembersInjector<BasePostmateActivity> supertypeInjector,
      Provider<HappeningNowPresenter> mHappeningNowPresenterProvider,
      Provider<MapDataCache> mMapDataCacheProvider) {  
    // Constructor checks are asserts, active only when the JVM runs with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert mHappeningNowPresenterProvider != null;
    this.mHappeningNowPresenterProvider = mHappeningNowPresenterProvider;  
    assert mMapDataCacheProvider != null;
    this.mMapDataCacheProvider = mMapDataCacheProvider;
  }

  @Override
  public void injectMembers(HappeningNowActivity instance) {  
    // Rejects a null instance before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mHappeningNowPresenter = mHappeningNowPresenterProvider.get();
    instance.mMapDataCache = mMapDataCacheProvider.get();
  }

  /**
   * Static factory that only wraps the constructor, taking the same three dependencies in the same
   * order.
   */
  public static MembersInjector<HappeningNowActivity> create(
      MembersInjector<BasePostmateActivity> supertypeInjector,
      Provider<HappeningNowPresenter> mHappeningNowPresenterProvider,
      Provider<MapDataCache> mMapDataCacheProvider) {  
      return new HappeningNowActivity_MembersInjector(supertypeInjector, mHappeningNowPresenterProvider, mMapDataCacheProvider);
  }
}
