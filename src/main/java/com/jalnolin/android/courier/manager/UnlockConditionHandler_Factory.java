/*
 * Creates UnlockConditionHandler instances from a WaypointDao provider and a Scheduler provider,
 * resolving both only when get is called and building a new handler each time.
 */
package com.jalnolin.android.courier.manager;

import com.jalnolin.android.courier.job.WaypointDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class UnlockConditionHandler_Factory implements Factory<UnlockConditionHandler> {
	private final Provider<WaypointDao> waypointDaoProvider;
	/**
	 * Bound only by the rx.Scheduler type, so the type system does not check that an I/O scheduler
	 * is what arrives here.
	 */
	private final Provider<Scheduler> ioSchedulerProvider;

	public UnlockConditionHandler_Factory(Provider<WaypointDao> waypointDaoProvider, Provider<Scheduler> ioSchedulerProvider) {
		this.waypointDaoProvider = waypointDaoProvider;
		this.ioSchedulerProvider = ioSchedulerProvider;
	}

	@Override
	public UnlockConditionHandler get() {
		return new UnlockConditionHandler(waypointDaoProvider.get(), ioSchedulerProvider.get());
	}

	public static Factory<UnlockConditionHandler> create(Provider<WaypointDao> waypointDaoProvider, Provider<Scheduler> ioSchedulerProvider) {
		return new UnlockConditionHandler_Factory(waypointDaoProvider, ioSchedulerProvider);
	}
}
