/*
 * Supplies WazeManager instances: get asks the AddressUtils provider for a value and passes it to
 * a new WazeManager on every call.
 */
package com.jalnolin.android.courier.mapapp;

import com.jalnolin.android.courier.utils.AddressUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WazeManager_Factory implements Factory<WazeManager> {
	private final Provider<AddressUtils> addressUtilsProvider;

	public WazeManager_Factory(Provider<AddressUtils> addressUtilsProvider) {
		this.addressUtilsProvider = addressUtilsProvider;
	}

	@Override
	public WazeManager get() {
		return new WazeManager(addressUtilsProvider.get());
	}

	public static Factory<WazeManager> create(Provider<AddressUtils> addressUtilsProvider) {
		// Does the same as the public constructor but exposes the result only as
		// Factory<WazeManager>.
		return new WazeManager_Factory(addressUtilsProvider);
	}
}
