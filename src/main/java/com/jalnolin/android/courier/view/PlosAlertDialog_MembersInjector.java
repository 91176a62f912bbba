/*
 * Sets the sync manager, storage manager and analytics fields on an existing PlosAlertDialog.
 * injectMembers asks each of the three providers in turn and hands the result to the matching
 * static helper, which writes the field directly; the helpers can also be called on their own.
 * Each injectMembers call asks the providers again, so repeated injection may replace the fields
 * with new objects, depending on provider scope.
 */
package com.jalnolin.android.courier.view;

import com.jalnolin.android.courier.analytics.Analytics;
import com.jalnolin.android.courier.manager.PLOSAlertAckStorageManager;
import com.jalnolin.android.courier.manager.PLOSAlertAckSyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlosAlertDialog_MembersInjector implements MembersInjector<PlosAlertDialog> {
  private final Provider<PLOSAlertAckSyncManager> syncManagerProvider;

  private final Provider<PLOSAlertAckStorageManager> storageManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  public PlosAlertDialog_MembersInjector(
      Provider<PLOSAlertAckSyncManager> syncManagerProvider,
      Provider<PLOSAlertAckStorageManager> storageManagerProvider,
      Provider<Analytics> analyticsProvider) {
    this.syncManagerProvider = syncManagerProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<PlosAlertDialog> create(
      Provider<PLOSAlertAckSyncManager> syncManagerProvider,
      Provider<PLOSAlertAckStorageManager> storageManagerProvider,
      Provider<Analytics> analyticsProvider) {
    return new PlosAlertDialog_MembersInjector(
        syncManagerProvider, storageManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(PlosAlertDialog instance) {
    // The three fields are set one after another with no check between them, so if a later
    // provider throws, the fields set before it stay set.
    injectSyncManager(instance, syncManagerProvider.get());
    injectStorageManager(instance, storageManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectSyncManager(
      PlosAlertDialog instance, PLOSAlertAckSyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectStorageManager(
      PlosAlertDialog instance, PLOSAlertAckStorageManager storageManager) {
    instance.storageManager = storageManager;
  }

  public static void injectAnalytics(PlosAlertDialog instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
