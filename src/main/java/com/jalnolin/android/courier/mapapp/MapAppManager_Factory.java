/*
 * Builds MapAppManager objects for Dagger from five providers: PMCMParticle, PMCSharedPreferences,
 * WazeManager, AddressUtils and ExperimentMapsNavigateWithAddress. The providers are stored at
 * construction and all resolved in get, which passes the results to a new MapAppManager on every
 * call.
 */
package com.jalnolin.android.courier.mapapp;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.experiments.ExperimentMapsNavigateWithAddress;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.utils.AddressUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapAppManager_Factory implements Factory<MapAppManager> {
	private final Provider<PMCMParticle> mParticleProvider;
	private final Provider<PMCSharedPreferences> sharedPreferenceProvider;
	/**
	 * A WazeManager_Factory from this package can serve as this provider; in that case each get
	 * here also builds a fresh WazeManager that makes its own AddressUtils request.
	 */
	private final Provider<WazeManager> wazeManagerProvider;
	private final Provider<AddressUtils> addressUtilsProvider;
	private final Provider<ExperimentMapsNavigateWithAddress> experimentMapsNavigateWithAddressProvider;

	public MapAppManager_Factory(Provider<PMCMParticle> mParticleProvider,
	                             Provider<PMCSharedPreferences> sharedPreferenceProvider,
	                             Provider<WazeManager> wazeManagerProvider,
	                             Provider<AddressUtils> addressUtilsProvider,
	                             Provider<ExperimentMapsNavigateWithAddress> experimentMapsNavigateWithAddressProvider) {
		this.mParticleProvider = mParticleProvider;
		this.sharedPreferenceProvider = sharedPreferenceProvider;
		this.wazeManagerProvider = wazeManagerProvider;
		this.addressUtilsProvider = addressUtilsProvider;
		this.experimentMapsNavigateWithAddressProvider = experimentMapsNavigateWithAddressProvider;
	}

	@Override
	public MapAppManager get() {
		// Providers are resolved left to right; an exception from any one stops construction, and
		// nothing is cached, so each call yields a distinct MapAppManager.
		return new MapAppManager(mParticleProvider.get(), sharedPreferenceProvider.get(), wazeManagerProvider.get(), addressUtilsProvider.get(), experimentMapsNavigateWithAddressProvider.get());
	}

	/**
	 * Same as the public constructor, but exposes the result only as Factory<MapAppManager>.
	 */
	public static Factory<MapAppManager> create(Provider<PMCMParticle> mParticleProvider, Provider<PMCSharedPreferences> sharedPreferenceProvider,
	                                            Provider<WazeManager> wazeManagerProvider, Provider<AddressUtils> addressUtilsProvider,
	                                            Provider<ExperimentMapsNavigateWithAddress> experimentMapsNavigateWithAddressProvider) {
		return new MapAppManager_Factory(mParticleProvider, sharedPreferenceProvider, wazeManagerProvider, addressUtilsProvider, experimentMapsNavigateWithAddressProvider);
	}
}
