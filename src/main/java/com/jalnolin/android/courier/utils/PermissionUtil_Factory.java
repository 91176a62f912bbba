/*
 * Builds a PermissionUtil for Dagger from an Application and a Navigator, each pulled from its
 * provider every time get() runs, so every call yields a separate PermissionUtil.
 */
package com.jalnolin.android.courier.utils;

import android.app.Application;

import com.jalnolin.android.courier.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionUtil_Factory implements Factory<PermissionUtil> {
    private final Provider<Application> applicationProvider;
    private final Provider<Navigator> navigatorProvider;

    public PermissionUtil_Factory(Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider) {
        this.applicationProvider = applicationProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public PermissionUtil get() {
        // The Application is passed first and the Navigator second, and create() and the
        // constructor take their providers in the same order.
        return new PermissionUtil(this.applicationProvider.get(), this.navigatorProvider.get());
    }

    public static Factory<PermissionUtil> create(Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider) {
        return new PermissionUtil_Factory(applicationProvider, navigatorProvider);
    }
}
