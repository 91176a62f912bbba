/*
 * Assembles a CourierDataSyncManager from a network error handler, Gson, the motion and cell-data
 * storage managers, an AccountDao and internal preferences. The constructor and create store six
 * providers. Each get resolves all six and passes them to the manager's constructor in declaration
 * order. Two of the dependencies are storage managers that are themselves built by factories, so a
 * single get here can set off nested construction further down.
 */
package com.jalnolin.android.courier.manager;

import com.google.gson.Gson;
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourierDataSyncManager_Factory implements Factory<CourierDataSyncManager> {
  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Resolved on each get, so the motion storage manager a sync manager receives is whatever this
   * provider returns at that moment.
   */
  private final Provider<MotionDataStorageManager> motionDataStorageManagerProvider;

  /**
   * A CellDataStorageManager_Factory can be passed here. In that case each sync manager gets its
   * own new storage manager, built from that factory's five providers.
   */
  private final Provider<CellDataStorageManager> cellDataStorageManagerProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<PMCInternalSharedPreferences> internalSharedPreferencesProvider;

  public CourierDataSyncManager_Factory(
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<Gson> gsonProvider,
      Provider<MotionDataStorageManager> motionDataStorageManagerProvider,
      Provider<CellDataStorageManager> cellDataStorageManagerProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<PMCInternalSharedPreferences> internalSharedPreferencesProvider) {
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.gsonProvider = gsonProvider;
    this.motionDataStorageManagerProvider = motionDataStorageManagerProvider;
    this.cellDataStorageManagerProvider = cellDataStorageManagerProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.internalSharedPreferencesProvider = internalSharedPreferencesProvider;
  }

  /**
   * Returns a new sync manager per call, with no caching in this class. The providers are
   * evaluated left to right, so the network error handler is obtained first and the internal
   * preferences last.
   */
  @Override
  public CourierDataSyncManager get() {
    return new CourierDataSyncManager(
        networkErrorHandlerProvider.get(),
        gsonProvider.get(),
        motionDataStorageManagerProvider.get(),
        cellDataStorageManagerProvider.get(),
        accountDaoProvider.get(),
        internalSharedPreferencesProvider.get());
  }

  /**
   * Keeps the same parameter order as the constructor and the get call, since all three lists must
   * line up position by position.
   */
  public static Factory<CourierDataSyncManager> create(
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<Gson> gsonProvider,
      Provider<MotionDataStorageManager> motionDataStorageManagerProvider,
      Provider<CellDataStorageManager> cellDataStorageManagerProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<PMCInternalSharedPreferences> internalSharedPreferencesProvider) {
    return new CourierDataSyncManager_Factory(
        networkErrorHandlerProvider,
        gsonProvider,
        motionDataStorageManagerProvider,
        cellDataStorageManagerProvider,
        accountDaoProvider,
        internalSharedPreferencesProvider);
  }
}
