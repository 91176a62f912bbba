/*
 * Builds a new Particule on each get(), passing it the LogOverlayManager that the provider returns
 * at that moment. Nothing is cached here, and create only wraps the constructor.
 */
package com.jalnolin.android.courier.analytics;

import com.jalnolin.android.courier.utils.LogOverlayManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Particule_Factory implements Factory<Particule> {
  private final Provider<LogOverlayManager> logOverlayManagerProvider;

  public Particule_Factory(Provider<LogOverlayManager> logOverlayManagerProvider) {
    this.logOverlayManagerProvider = logOverlayManagerProvider;
  }

  @Override
  public Particule get() {
    return new Particule(logOverlayManagerProvider.get());
  }

  public static Factory<Particule> create(Provider<LogOverlayManager> logOverlayManagerProvider) {  
      return new Particule_Factory(logOverlayManagerProvider);
  }
}
