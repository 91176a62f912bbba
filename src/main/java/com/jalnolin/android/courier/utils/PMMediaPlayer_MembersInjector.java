/*
 * Fills in the internalSharedPreferences field of an already-built PMMediaPlayer. It works either
 * through an instance holding a provider or through the static helper that the factory also calls.
 */
package com.jalnolin.android.courier.utils;

import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PMMediaPlayer_MembersInjector implements MembersInjector<PMMediaPlayer> {
    private final Provider<PMCInternalSharedPreferences> internalSharedPreferencesProvider;

    public PMMediaPlayer_MembersInjector(Provider<PMCInternalSharedPreferences> internalSharedPreferencesProvider) {
        this.internalSharedPreferencesProvider = internalSharedPreferencesProvider;
    }

    public static MembersInjector<PMMediaPlayer> create(Provider<PMCInternalSharedPreferences> internalSharedPreferencesProvider) {
        return new PMMediaPlayer_MembersInjector(internalSharedPreferencesProvider);
    }

    /**
     * Fetches a value from the provider on each call and overwrites any earlier value in the
     * field, so injecting twice replaces the first object.
     */
    public void injectMembers(PMMediaPlayer instance) {
        injectInternalSharedPreferences(instance, this.internalSharedPreferencesProvider.get());
    }

    /**
     * Writes the field directly, so the field must be visible from this package, and it stores
     * whatever is passed, null included.
     */
    public static void injectInternalSharedPreferences(PMMediaPlayer instance, PMCInternalSharedPreferences internalSharedPreferences) {
        instance.internalSharedPreferences = internalSharedPreferences;
    }
}
