/*
 * Produces UnifiedDataSyncManager instances from four sync-manager providers: fence events,
 * courier data, event acknowledgements and PLOS alert acknowledgements. The providers stay
 * unresolved until get, which fetches all four and passes them to a new manager on each call.
 */
package com.jalnolin.android.courier.manager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnifiedDataSyncManager_Factory implements Factory<UnifiedDataSyncManager> {
	private final Provider<FenceEventSyncManager> fenceEventSyncManagerProvider;
	private final Provider<CourierDataSyncManager> courierDataSyncManagerProvider;
	private final Provider<EventAckSyncManager> eventAckSyncManagerProvider;
	/**
	 * Because a Dagger Factory is itself a Provider, the PLOSAlertAckSyncManager_Factory in this
	 * package can fill this slot, tying this manager to that factory's five dependencies.
	 */
	private final Provider<PLOSAlertAckSyncManager> plosAlertAckSyncManagerProvider;

	public UnifiedDataSyncManager_Factory(Provider<FenceEventSyncManager> fenceEventSyncManagerProvider,
	                                      Provider<CourierDataSyncManager> courierDataSyncManagerProvider,
	                                      Provider<EventAckSyncManager> eventAckSyncManagerProvider,
	                                      Provider<PLOSAlertAckSyncManager> plosAlertAckSyncManagerProvider) {
		this.fenceEventSyncManagerProvider = fenceEventSyncManagerProvider;
		this.courierDataSyncManagerProvider = courierDataSyncManagerProvider;
		this.eventAckSyncManagerProvider = eventAckSyncManagerProvider;
		this.plosAlertAckSyncManagerProvider = plosAlertAckSyncManagerProvider;
	}

	@Override
	public UnifiedDataSyncManager get() {
		// Every call asks each provider again, so repeated calls may also create new sub-managers,
		// depending on what each provider returns.
		return new UnifiedDataSyncManager(fenceEventSyncManagerProvider.get(), courierDataSyncManagerProvider.get(), eventAckSyncManagerProvider.get(), plosAlertAckSyncManagerProvider.get());
	}

	public static Factory<UnifiedDataSyncManager> create(Provider<FenceEventSyncManager> fenceEventSyncManagerProvider,
	                                                     Provider<CourierDataSyncManager> courierDataSyncManagerProvider,
	                                                     Provider<EventAckSyncManager> eventAckSyncManagerProvider,
	                                                     Provider<PLOSAlertAckSyncManager> plosAlertAckSyncManagerProvider) {
		return new UnifiedDataSyncManager_Factory(fenceEventSyncManagerProvider, courierDataSyncManagerProvider, eventAckSyncManagerProvider, plosAlertAckSyncManagerProvider);
	}
}
