/*
 * Supplies a LogOverlayManager to Dagger by passing a Context and a PMCInternalSharedPreferences
 * instance to AppModule's providesLogOverlayManager$Fleet_5_21_1_430_realMarketRelease method. The
 * three references are fixed at construction, and every get call repeats the whole lookup. Whether
 * callers share one manager therefore depends on the providers and the module, not on this class.
 */
package com.jalnolin.android.courier;

import android.content.Context;

import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences;
import com.jalnolin.android.courier.utils.LogOverlayManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesLogOverlayManager$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<LogOverlayManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PMCInternalSharedPreferences> PMCInternalSharedPreferencesProvider;

  public AppModule_ProvidesLogOverlayManager$Fleet_5_21_1_430_realMarketReleaseFactory(
      AppModule module, Provider<Context> contextProvider,
      Provider<PMCInternalSharedPreferences> PMCInternalSharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.PMCInternalSharedPreferencesProvider = PMCInternalSharedPreferencesProvider;
  }

  @Override public LogOverlayManager get() {
    LogOverlayManager provided = module.providesLogOverlayManager$Fleet_5_21_1_430_realMarketRelease(contextProvider.get(), PMCInternalSharedPreferencesProvider.get());
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of handing null to the injection site.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<LogOverlayManager> create(AppModule module,
      Provider<Context> contextProvider,
      Provider<PMCInternalSharedPreferences> PMCInternalSharedPreferencesProvider) {
    return new AppModule_ProvidesLogOverlayManager$Fleet_5_21_1_430_realMarketReleaseFactory(module, contextProvider, PMCInternalSharedPreferencesProvider);
  }
}
