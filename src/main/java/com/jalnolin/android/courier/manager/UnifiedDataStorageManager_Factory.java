/*
 * Assembles a UnifiedDataStorageManager from eight dependencies: six storage managers (location,
 * motion, cell, fence event, event ack and PLOS alert ack), a Scheduler and a SystemDao. Each
 * dependency sits behind a Provider that is only queried inside get, so the factory can exist
 * before any of those objects do. Every get call resolves all eight and constructs a new manager,
 * and the factory keeps no state beyond the providers.
 */
package com.jalnolin.android.courier.manager;

import com.jalnolin.android.courier.utils.SystemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class UnifiedDataStorageManager_Factory implements Factory<UnifiedDataStorageManager> {
	private final Provider<CourierLocationStorageManager> locationStorageManagerProvider;
	private final Provider<MotionDataStorageManager> motionDataManagerProvider;
	private final Provider<CellDataStorageManager> cellDataStorageManagerProvider;
	private final Provider<FenceEventStorageManager> fenceEventStorageManagerProvider;
	private final Provider<EventAckStorageManager> eventAckStorageManagerProvider;
	private final Provider<PLOSAlertAckStorageManager> plosStorageManagerProvider;
	/**
	 * Typed only as rx.Scheduler, so any bound Scheduler satisfies it; the type system cannot tell
	 * the main-thread scheduler the name asks for from any other.
	 */
	private final Provider<Scheduler> mainThreadSchedulerProvider;
	private final Provider<SystemDao> systemDaoProvider;

	public UnifiedDataStorageManager_Factory(Provider<CourierLocationStorageManager> locationStorageManagerProvider,
	                                         Provider<MotionDataStorageManager> motionDataManagerProvider,
	                                         Provider<CellDataStorageManager> cellDataStorageManagerProvider,
	                                         Provider<FenceEventStorageManager> fenceEventStorageManagerProvider,
	                                         Provider<EventAckStorageManager> eventAckStorageManagerProvider,
	                                         Provider<PLOSAlertAckStorageManager> plosStorageManagerProvider,
	                                         Provider<Scheduler> mainThreadSchedulerProvider, Provider<SystemDao> systemDaoProvider) {
		// The providers are stored without checks, so a null one surfaces as a
		// NullPointerException only when get runs, not here.
		this.locationStorageManagerProvider = locationStorageManagerProvider;
		this.motionDataManagerProvider = motionDataManagerProvider;
		this.cellDataStorageManagerProvider = cellDataStorageManagerProvider;
		this.fenceEventStorageManagerProvider = fenceEventStorageManagerProvider;
		this.eventAckStorageManagerProvider = eventAckStorageManagerProvider;
		this.plosStorageManagerProvider = plosStorageManagerProvider;
		this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
		this.systemDaoProvider = systemDaoProvider;
	}

	@Override
	public UnifiedDataStorageManager get() {
		// Providers are resolved left to right in field order; a failing provider stops the chain
		// before later providers run and before the manager is constructed.
		return new UnifiedDataStorageManager(locationStorageManagerProvider.get(), motionDataManagerProvider.get(), cellDataStorageManagerProvider.get(), fenceEventStorageManagerProvider.get(), eventAckStorageManagerProvider.get(), plosStorageManagerProvider.get(), mainThreadSchedulerProvider.get(), systemDaoProvider.get());
	}

	/**
	 * Static equivalent of the constructor that returns the instance as the Factory interface, so
	 * callers depend only on Factory<UnifiedDataStorageManager>.
	 */
	public static Factory<UnifiedDataStorageManager> create(Provider<CourierLocationStorageManager> locationStorageManagerProvider,
	                                                        Provider<MotionDataStorageManager> motionDataManagerProvider,
	                                                        Provider<CellDataStorageManager> cellDataStorageManagerProvider,
	                                                        Provider<FenceEventStorageManager> fenceEventStorageManagerProvider,
	                                                        Provider<EventAckStorageManager> eventAckStorageManagerProvider,
	                                                        Provider<PLOSAlertAckStorageManager> plosStorageManagerProvider,
	                                                        Provider<Scheduler> mainThreadSchedulerProvider, Provider<SystemDao> systemDaoProvider) {
		return new UnifiedDataStorageManager_Factory(locationStorageManagerProvider, motionDataManagerProvider, cellDataStorageManagerProvider, fenceEventStorageManagerProvider, eventAckStorageManagerProvider, plosStorageManagerProvider, mainThreadSchedulerProvider, systemDaoProvider);
	}
}
