/*
 * Fills the @Inject fields of a HappeningNowViewHolder. It first runs the CardViewHolder injector
 * for inherited members, then sets mPresenter and mMapDataCache from their providers. The view
 * holder reaches this through its component's inject call in bindViewHolder.
 */
package com.jalnolin.android.courier.home;

import com.jalnolin.android.courier.model.MapDataCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HappeningNowViewHolder_MembersInjector
    implements MembersInjector<HappeningNowViewHolder> {
  private final MembersInjector<CardViewHolder> supertypeInjector;
  private final Provider<HappeningNowViewHolderPresenter> mPresenterProvider;
  private final Provider<MapDataCache> mMapDataCacheProvider;

  public HappeningNowViewHolder_MembersInjector(
      MembersInjector<CardViewHolder> supertypeInjector,
      Provider<HappeningNowViewHolderPresenter> mPresenterProvider,
      Provider<MapDataCache> mMapDataCacheProvider) {
    // Asserts only check when assertions are enabled, so a null provider would otherwise fail at
    // injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mMapDataCacheProvider != null;
    this.mMapDataCacheProvider = mMapDataCacheProvider;
  }

  @Override
  public void injectMembers(HappeningNowViewHolder instance) {
    // Null is rejected explicitly, so the failure happens before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, so they are set before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
    instance.mMapDataCache = mMapDataCacheProvider.get();
  }

  public static MembersInjector<HappeningNowViewHolder> create(
      MembersInjector<CardViewHolder> supertypeInjector,
      Provider<HappeningNowViewHolderPresenter> mPresenterProvider,
      Provider<MapDataCache> mMapDataCacheProvider) {
    return new HappeningNowViewHolder_MembersInjector(
        supertypeInjector, mPresenterProvider, mMapDataCacheProvider);
  }
}
