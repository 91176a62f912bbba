/*
 * Builds a DeepLinkHandlerArrayFactory from seventeen deep-link handler providers, one per handler
 * type, using Dagger's Factory contract. create only stores the providers. Each get() then asks
 * every provider for a handler and passes them positionally to the DeepLinkHandlerArrayFactory
 * constructor. No handler is built until get() is called, and each call builds a fresh factory
 * object around whatever the providers return.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.deeplink.handler.AccountDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.DashboardDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.DepositsDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.EarningsDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.FeaturesDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.GoOnlineDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.HelpCenterDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.IncentivesDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.InstantPayDebitCardEntryDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.NewsroomDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.PLOSHelpMenuDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.PrepaidCardDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.SelfieDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.ShareDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.ShareReferralDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.SignOutDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.VehicleSelectionDeepLinkHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory, so a Dagger component can hold this object and call get() whenever a
 * DeepLinkHandlerArrayFactory is needed.
 */
public final class DeepLinkHandlerArrayFactory_Factory implements Factory<DeepLinkHandlerArrayFactory> {
  /**
   * Each field holds one provider of a distinct handler type and is read only in get(). Field
   * order matches the constructor and get() argument order.
   */
  private final Provider<AccountDeepLinkHandler> accountDeepLinkHandlerProvider;

  private final Provider<DepositsDeepLinkHandler> depositsDeepLinkHandlerProvider;

  private final Provider<EarningsDeepLinkHandler> earningsDeepLinkHandlerProvider;

  private final Provider<FeaturesDeepLinkHandler> featuresDeepLinkHandlerProvider;

  private final Provider<GoOnlineDeepLinkHandler> goOnlineDeepLinkHandlerProvider;

  private final Provider<HelpCenterDeepLinkHandler> helpCenterDeepLinkHandlerProvider;

  private final Provider<NewsroomDeepLinkHandler> newsroomDeepLinkHandlerProvider;

  private final Provider<ShareDeepLinkHandler> shareDeepLinkHandlerProvider;

  private final Provider<ShareReferralDeepLinkHandler> shareReferralDeepLinkHandlerProvider;

  private final Provider<SignOutDeepLinkHandler> signOutDeepLinkHandlerProvider;

  private final Provider<VehicleSelectionDeepLinkHandler> vehicleSelectionDeepLinkHandlerProvider;

  private final Provider<IncentivesDeepLinkHandler> incentivesDeepLinkHandlerProvider;

  private final Provider<SelfieDeepLinkHandler> selfieDeepLinkHandlerProvider;

  private final Provider<PrepaidCardDeepLinkHandler> prepaidCardDeepLinkHandlerProvider;

  /**
   * Supplies InstantPayDebitCardEntryDeepLinkHandler even though the name only says debit card; it
   * fills the fifteenth constructor argument.
   */
  private final Provider<InstantPayDebitCardEntryDeepLinkHandler> debitCardDeeplinkHandlerProvider;

  private final Provider<DashboardDeepLinkHandler> dashboardDeepLinkHandlerProvider;

  private final Provider<PLOSHelpMenuDeepLinkHandler> plosHelpMenuDeepLinkHandlerProvider;

  /**
   * Only stores the seventeen providers; none is called here. Because every handler type is
   * distinct, passing arguments in the wrong order fails to compile instead of mixing handlers up
   * silently.
   */
  public DeepLinkHandlerArrayFactory_Factory(
      Provider<AccountDeepLinkHandler> accountDeepLinkHandlerProvider,
      Provider<DepositsDeepLinkHandler> depositsDeepLinkHandlerProvider,
      Provider<EarningsDeepLinkHandler> earningsDeepLinkHandlerProvider,
      Provider<FeaturesDeepLinkHandler> featuresDeepLinkHandlerProvider,
      Provider<GoOnlineDeepLinkHandler> goOnlineDeepLinkHandlerProvider,
      Provider<HelpCenterDeepLinkHandler> helpCenterDeepLinkHandlerProvider,
      Provider<NewsroomDeepLinkHandler> newsroomDeepLinkHandlerProvider,
      Provider<ShareDeepLinkHandler> shareDeepLinkHandlerProvider,
      Provider<ShareReferralDeepLinkHandler> shareReferralDeepLinkHandlerProvider,
      Provider<SignOutDeepLinkHandler> signOutDeepLinkHandlerProvider,
      Provider<VehicleSelectionDeepLinkHandler> vehicleSelectionDeepLinkHandlerProvider,
      Provider<IncentivesDeepLinkHandler> incentivesDeepLinkHandlerProvider,
      Provider<SelfieDeepLinkHandler> selfieDeepLinkHandlerProvider,
      Provider<PrepaidCardDeepLinkHandler> prepaidCardDeepLinkHandlerProvider,
      Provider<InstantPayDebitCardEntryDeepLinkHandler> debitCardDeeplinkHandlerProvider,
      Provider<DashboardDeepLinkHandler> dashboardDeepLinkHandlerProvider,
      Provider<PLOSHelpMenuDeepLinkHandler> plosHelpMenuDeepLinkHandlerProvider) {
    this.accountDeepLinkHandlerProvider = accountDeepLinkHandlerProvider;
    this.depositsDeepLinkHandlerProvider = depositsDeepLinkHandlerProvider;
    this.earningsDeepLinkHandlerProvider = earningsDeepLinkHandlerProvider;
    this.featuresDeepLinkHandlerProvider = featuresDeepLinkHandlerProvider;
    this.goOnlineDeepLinkHandlerProvider = goOnlineDeepLinkHandlerProvider;
    this.helpCenterDeepLinkHandlerProvider = helpCenterDeepLinkHandlerProvider;
    this.newsroomDeepLinkHandlerProvider = newsroomDeepLinkHandlerProvider;
    this.shareDeepLinkHandlerProvider = shareDeepLinkHandlerProvider;
    this.shareReferralDeepLinkHandlerProvider = shareReferralDeepLinkHandlerProvider;
    this.signOutDeepLinkHandlerProvider = signOutDeepLinkHandlerProvider;
    this.vehicleSelectionDeepLinkHandlerProvider = vehicleSelectionDeepLinkHandlerProvider;
    this.incentivesDeepLinkHandlerProvider = incentivesDeepLinkHandlerProvider;
    this.selfieDeepLinkHandlerProvider = selfieDeepLinkHandlerProvider;
    this.prepaidCardDeepLinkHandlerProvider = prepaidCardDeepLinkHandlerProvider;
    this.debitCardDeeplinkHandlerProvider = debitCardDeeplinkHandlerProvider;
    this.dashboardDeepLinkHandlerProvider = dashboardDeepLinkHandlerProvider;
    this.plosHelpMenuDeepLinkHandlerProvider = plosHelpMenuDeepLinkHandlerProvider;
  }

  /**
   * Called once per request for the handler array factory; it neither caches its result nor reuses
   * a previous one.
   */
  @Override
  public DeepLinkHandlerArrayFactory get() {
    // The providers are queried left to right in constructor order, so the account handler is
    // obtained first and the help-menu handler last. If any provider throws, no factory is
    // returned, and handlers already obtained in this call are dropped. Whether the handlers are
    // new or shared between calls depends on each provider, but the outer
    // DeepLinkHandlerArrayFactory is always a new object.
    return new DeepLinkHandlerArrayFactory(accountDeepLinkHandlerProvider.get(), depositsDeepLinkHandlerProvider.get(), earningsDeepLinkHandlerProvider.get(), featuresDeepLinkHandlerProvider.get(), goOnlineDeepLinkHandlerProvider.get(), helpCenterDeepLinkHandlerProvider.get(), newsroomDeepLinkHandlerProvider.get(), shareDeepLinkHandlerProvider.get(), shareReferralDeepLinkHandlerProvider.get(), signOutDeepLinkHandlerProvider.get(), vehicleSelectionDeepLinkHandlerProvider.get(), incentivesDeepLinkHandlerProvider.get(), selfieDeepLinkHandlerProvider.get(), prepaidCardDeepLinkHandlerProvider.get(), debitCardDeeplinkHandlerProvider.get(), dashboardDeepLinkHandlerProvider.get(), plosHelpMenuDeepLinkHandlerProvider.get());
  }

  /**
   * Static entry point that a Dagger component calls once to wrap its handler providers. It does
   * no work beyond constructing this factory.
   */
  public static Factory<DeepLinkHandlerArrayFactory> create(
      Provider<AccountDeepLinkHandler> accountDeepLinkHandlerProvider,
      Provider<DepositsDeepLinkHandler> depositsDeepLinkHandlerProvider,
      Provider<EarningsDeepLinkHandler> earningsDeepLinkHandlerProvider,
      Provider<FeaturesDeepLinkHandler> featuresDeepLinkHandlerProvider,
      Provider<GoOnlineDeepLinkHandler> goOnlineDeepLinkHandlerProvider,
      Provider<HelpCenterDeepLinkHandler> helpCenterDeepLinkHandlerProvider,
      Provider<NewsroomDeepLinkHandler> newsroomDeepLinkHandlerProvider,
      Provider<ShareDeepLinkHandler> shareDeepLinkHandlerProvider,
      Provider<ShareReferralDeepLinkHandler> shareReferralDeepLinkHandlerProvider,
      Provider<SignOutDeepLinkHandler> signOutDeepLinkHandlerProvider,
      Provider<VehicleSelectionDeepLinkHandler> vehicleSelectionDeepLinkHandlerProvider,
      Provider<IncentivesDeepLinkHandler> incentivesDeepLinkHandlerProvider,
      Provider<SelfieDeepLinkHandler> selfieDeepLinkHandlerProvider,
      Provider<PrepaidCardDeepLinkHandler> prepaidCardDeepLinkHandlerProvider,
      Provider<InstantPayDebitCardEntryDeepLinkHandler> debitCardDeeplinkHandlerProvider,
      Provider<DashboardDeepLinkHandler> dashboardDeepLinkHandlerProvider,
      Provider<PLOSHelpMenuDeepLinkHandler> plosHelpMenuDeepLinkHandlerProvider) {
    // Forwards the providers in the same order the constructor declares them; changing one order
    // without the other only compiles if the swapped positions share a type, which none of these
    // do.
    return new DeepLinkHandlerArrayFactory_Factory(accountDeepLinkHandlerProvider, depositsDeepLinkHandlerProvider, earningsDeepLinkHandlerProvider, featuresDeepLinkHandlerProvider, goOnlineDeepLinkHandlerProvider, helpCenterDeepLinkHandlerProvider, newsroomDeepLinkHandlerProvider, shareDeepLinkHandlerProvider, shareReferralDeepLinkHandlerProvider, signOutDeepLinkHandlerProvider, vehicleSelectionDeepLinkHandlerProvider, incentivesDeepLinkHandlerProvider, selfieDeepLinkHandlerProvider, prepaidCardDeepLinkHandlerProvider, debitCardDeeplinkHandlerProvider, dashboardDeepLinkHandlerProvider, plosHelpMenuDeepLinkHandlerProvider);
  }
}
