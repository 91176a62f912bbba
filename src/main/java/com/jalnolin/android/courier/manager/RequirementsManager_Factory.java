/*
 * Supplies RequirementsManager instances to Dagger: get asks the stored ResourceUtil provider for
 * a value and builds a new manager with it on each call.
 */
package com.jalnolin.android.courier.manager;

import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequirementsManager_Factory implements Factory<RequirementsManager> {
	private final Provider<ResourceUtil> resourceUtilProvider;

	public RequirementsManager_Factory(Provider<ResourceUtil> resourceUtilProvider) {
		this.resourceUtilProvider = resourceUtilProvider;
	}

	@Override
	public RequirementsManager get() {
		// No caching here, so two get calls yield two distinct managers.
		return new RequirementsManager(resourceUtilProvider.get());
	}

	public static Factory<RequirementsManager> create(Provider<ResourceUtil> resourceUtilProvider) {
		return new RequirementsManager_Factory(resourceUtilProvider);
	}
}
