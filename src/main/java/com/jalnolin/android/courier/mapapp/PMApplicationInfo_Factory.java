/*
 * Builds PMApplicationInfo values from three providers: a MapAppManager.MapApp, an Android
 * ApplicationInfo and a Drawable icon. Each get call resolves all three and wraps them in a new
 * PMApplicationInfo, and the factory holds no other state.
 */
package com.jalnolin.android.courier.mapapp;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PMApplicationInfo_Factory implements Factory<PMApplicationInfo> {
	private final Provider<MapAppManager.MapApp> appProvider;
	private final Provider<ApplicationInfo> appInfoProvider;
	/**
	 * Typed only as Drawable, so any Drawable binding is accepted; the type alone does not tie the
	 * icon to the ApplicationInfo from the provider above.
	 */
	private final Provider<Drawable> appIconProvider;

	public PMApplicationInfo_Factory(Provider<MapAppManager.MapApp> appProvider, Provider<ApplicationInfo> appInfoProvider, Provider<Drawable> appIconProvider) {
		this.appProvider = appProvider;
		this.appInfoProvider = appInfoProvider;
		this.appIconProvider = appIconProvider;
	}

	@Override
	public PMApplicationInfo get() {
		return new PMApplicationInfo(appProvider.get(), appInfoProvider.get(), appIconProvider.get());
	}

	public static Factory<PMApplicationInfo> create(Provider<MapAppManager.MapApp> appProvider, Provider<ApplicationInfo> appInfoProvider,
	                                                Provider<Drawable> appIconProvider) {
		return new PMApplicationInfo_Factory(appProvider, appInfoProvider, appIconProvider);
	}
}
