/*
 * Creates UiUtil instances for Dagger, pulling the Application from the provider on each get().
 * Every call produces a new UiUtil, and create() wraps a provider in a new factory.
 */
package com.jalnolin.android.courier.utils;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UiUtil_Factory implements Factory<UiUtil> {
    private final Provider<Application> contextProvider;

    public UiUtil_Factory(Provider<Application> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public UiUtil get() {
        return new UiUtil(this.contextProvider.get());
    }

    public static Factory<UiUtil> create(Provider<Application> contextProvider) {
        return new UiUtil_Factory(contextProvider);
    }
}
