/*
 * Supplies LogOverlayManager objects built from a Context, the internal shared preferences and an
 * OverlaySettingsUtils. get() asks each provider in turn and constructs a new manager. create() is
 * the static entry point that wraps the three providers in this factory.
 */
package com.jalnolin.android.courier.utils;

import android.content.Context;

import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogOverlayManager_Factory implements Factory<LogOverlayManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PMCInternalSharedPreferences> sharedPreferencesProvider;

  private final Provider<OverlaySettingsUtils> overlaySettingsUtilsProvider;

  public LogOverlayManager_Factory(Provider<Context> contextProvider,
      Provider<PMCInternalSharedPreferences> sharedPreferencesProvider,
      Provider<OverlaySettingsUtils> overlaySettingsUtilsProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.overlaySettingsUtilsProvider = overlaySettingsUtilsProvider;
  }

  @Override
  public LogOverlayManager get() {
    // Arguments go in the order context, preferences, then overlay settings.
    // OverlaySettingsUtils_Factory also builds that OverlaySettingsUtils from a Context.
    return new LogOverlayManager(
        contextProvider.get(),
        sharedPreferencesProvider.get(),
        overlaySettingsUtilsProvider.get());
  }

  public static Factory<LogOverlayManager> create(Provider<Context> contextProvider,
      Provider<PMCInternalSharedPreferences> sharedPreferencesProvider,
      Provider<OverlaySettingsUtils> overlaySettingsUtilsProvider) {
    return new LogOverlayManager_Factory(contextProvider, sharedPreferencesProvider,
        overlaySettingsUtilsProvider);
  }
}
