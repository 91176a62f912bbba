/*
 * Creates a new PackageUtil for Dagger on every get() call, passing it the Application taken from
 * the stored provider at that moment. create() simply wraps a provider in a new factory.
 */
package com.jalnolin.android.courier.utils;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackageUtil_Factory implements Factory<PackageUtil> {
    private final Provider<Application> applicationProvider;

    public PackageUtil_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public PackageUtil get() {
        return new PackageUtil(this.applicationProvider.get());
    }

    public static Factory<PackageUtil> create(Provider<Application> applicationProvider) {
        return new PackageUtil_Factory(applicationProvider);
    }
}
