/*
 * Builds PMMediaPlayer objects for Dagger. The no-argument constructor creates the player, then
 * the members injector sets its shared-preferences field from the stored provider, so each get()
 * returns a new player with that field filled in.
 */
package com.jalnolin.android.courier.utils;

import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PMMediaPlayer_Factory implements Factory<PMMediaPlayer> {
    private final Provider<PMCInternalSharedPreferences> internalSharedPreferencesProvider;

    public PMMediaPlayer_Factory(Provider<PMCInternalSharedPreferences> internalSharedPreferencesProvider) {
        this.internalSharedPreferencesProvider = internalSharedPreferencesProvider;
    }

    /**
     * The provider is asked again on every call, so whether players share one preferences object
     * depends on how that provider is scoped.
     */
    public PMMediaPlayer get() {
        PMMediaPlayer instance = new PMMediaPlayer();
        PMMediaPlayer_MembersInjector.injectInternalSharedPreferences(instance, this.internalSharedPreferencesProvider.get());
        return instance;
    }

    public static Factory<PMMediaPlayer> create(Provider<PMCInternalSharedPreferences> internalSharedPreferencesProvider) {
        return new PMMediaPlayer_Factory(internalSharedPreferencesProvider);
    }

    /**
     * Unlike get(), this does not inject the preferences field, so a caller must inject it
     * afterwards.
     */
    public static PMMediaPlayer newPMMediaPlayer() {
        return new PMMediaPlayer();
    }
}
