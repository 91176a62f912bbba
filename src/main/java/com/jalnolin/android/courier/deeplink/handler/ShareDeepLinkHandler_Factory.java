/*
 * Supplies ShareDeepLinkHandler objects to Dagger. Each one is built from five Providers: a
 * Context, a ReferralCodeSharer, an AccountDao, a WaypointDao and a Scheduler. The constructor
 * only stores the providers. get() queries all five on every call and passes the results to a new
 * handler. The ReferralCodeSharer dependency can itself come from ReferralCodeSharer_Factory, so
 * one get() here can trigger that factory's get().
 */
package com.jalnolin.android.courier.deeplink.handler;

import android.content.Context;

import com.jalnolin.android.courier.deeplink.ReferralCodeSharer;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.utils.AccountDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class ShareDeepLinkHandler_Factory implements Factory<ShareDeepLinkHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<ReferralCodeSharer> referralCodeSharerProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  /**
   * Scheduler supplied to the handler as its fifth constructor argument; it is resolved per call
   * like the other dependencies.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  public ShareDeepLinkHandler_Factory(Provider<Context> contextProvider,
      Provider<ReferralCodeSharer> referralCodeSharerProvider,
      Provider<AccountDao> accountDaoProvider, Provider<WaypointDao> waypointDaoProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.referralCodeSharerProvider = referralCodeSharerProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public ShareDeepLinkHandler get() {
    // The five values must appear in the handler constructor's order: Context, sharer, account
    // DAO, waypoint DAO, scheduler.
    return new ShareDeepLinkHandler(contextProvider.get(), referralCodeSharerProvider.get(),
        accountDaoProvider.get(), waypointDaoProvider.get(), mainSchedulerProvider.get());
  }

  public static Factory<ShareDeepLinkHandler> create(Provider<Context> contextProvider,
      Provider<ReferralCodeSharer> referralCodeSharerProvider,
      Provider<AccountDao> accountDaoProvider, Provider<WaypointDao> waypointDaoProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    // The static creator forwards all five providers unchanged and in the same order.
    return new ShareDeepLinkHandler_Factory(contextProvider, referralCodeSharerProvider,
        accountDaoProvider, waypointDaoProvider, mainSchedulerProvider);
  }
}
