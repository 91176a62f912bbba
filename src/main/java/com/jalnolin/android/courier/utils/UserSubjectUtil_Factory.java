/*
 * Supplies UserSubjectUtil to Dagger: get() takes the PMCSharedPreferences from the stored
 * provider and passes it to a newly built UserSubjectUtil. Every call gives a new instance, and
 * any sharing comes only from the provider returning the same preferences object.
 */
package com.jalnolin.android.courier.utils;

import com.jalnolin.android.courier.persistence.PMCSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSubjectUtil_Factory implements Factory<UserSubjectUtil> {
    private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

    public UserSubjectUtil_Factory(Provider<PMCSharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public UserSubjectUtil get() {
        return new UserSubjectUtil(this.sharedPreferencesProvider.get());
    }

    public static Factory<UserSubjectUtil> create(Provider<PMCSharedPreferences> sharedPreferencesProvider) {
        return new UserSubjectUtil_Factory(sharedPreferencesProvider);
    }
}
