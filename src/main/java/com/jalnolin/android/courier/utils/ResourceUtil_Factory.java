/*
 * Produces a new ResourceUtil on each get() call from a Context obtained through the stored
 * provider. The dependency is typed as a general Context rather than an Application.
 */
package com.jalnolin.android.courier.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceUtil_Factory implements Factory<ResourceUtil> {
    private final Provider<Context> contextProvider;

    public ResourceUtil_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public ResourceUtil get() {
        return new ResourceUtil(this.contextProvider.get());
    }

    public static Factory<ResourceUtil> create(Provider<Context> contextProvider) {
        return new ResourceUtil_Factory(contextProvider);
    }
}
