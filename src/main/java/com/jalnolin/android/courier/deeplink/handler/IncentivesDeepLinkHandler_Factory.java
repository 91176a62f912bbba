/*
 * Supplies IncentivesDeepLinkHandler objects to Dagger, pairing a Context with an IncentivesDao,
 * each taken from its own Provider. Neither dependency is resolved when the factory is built.
 * get() queries both and constructs a new handler per call.
 */
package com.jalnolin.android.courier.deeplink.handler;

import android.content.Context;

import com.jalnolin.android.courier.utils.IncentivesDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncentivesDeepLinkHandler_Factory implements Factory<IncentivesDeepLinkHandler> {
  private final Provider<Context> contextProvider;

  /**
   * Kept as a Provider so the DAO is obtained only at the moment a handler is built.
   */
  private final Provider<IncentivesDao> incentivesDaoProvider;

  public IncentivesDeepLinkHandler_Factory(Provider<Context> contextProvider, Provider<IncentivesDao> incentivesDaoProvider) {
    this.contextProvider = contextProvider;
    this.incentivesDaoProvider = incentivesDaoProvider;
  }

  @Override
  public IncentivesDeepLinkHandler get() {
    return new IncentivesDeepLinkHandler(contextProvider.get(), incentivesDaoProvider.get());
  }

  public static Factory<IncentivesDeepLinkHandler> create(Provider<Context> contextProvider, Provider<IncentivesDao> incentivesDaoProvider) {
    return new IncentivesDeepLinkHandler_Factory(contextProvider, incentivesDaoProvider);
  }
}
