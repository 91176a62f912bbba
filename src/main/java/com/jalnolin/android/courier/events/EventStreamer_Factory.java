/*
 * Supplies EventStreamer objects for Dagger by passing eleven dependencies straight to its
 * constructor, among them an EventProcessor, a gRPC FleetServiceStub and a ManagedChannel. The
 * providers are kept from construction, and each get() queries all of them in parameter order
 * before calling new, so every call yields a new streamer. The EventProcessor arrives through a
 * Provider, which EventProcessor_Factory can fill because Dagger's Factory extends Provider.
 */
package com.jalnolin.android.courier.events;

import com.jalnolin.android.courier.FleetApiTraceIdProvider;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.experiments.ExperimentEventStreaming;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.utils.GrpcUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UserSubjectUtil;

import dagger.internal.Factory;

import io.grpc.ManagedChannel;

import javax.inject.Provider;

import rx.Scheduler;

import services.fleet.FleetServiceGrpc;

public final class EventStreamer_Factory implements Factory<EventStreamer> {
  private final Provider<EventProcessor> eventProcessorProvider;

  private final Provider<Scheduler> backgroundSchedulerProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<ExperimentEventStreaming> experimentEventStreamingProvider;

  /**
   * The stub and the channel come from separate providers, so nothing in this class ties the stub
   * to this particular channel.
   */
  private final Provider<FleetServiceGrpc.FleetServiceStub> fleetServiceStubProvider;

  private final Provider<ManagedChannel> channelProvider;

  private final Provider<FleetApiTraceIdProvider> traceIdProvider;

  private final Provider<GrpcUtil> grpcUtilProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<SystemDao> systemDaoProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  /**
   * Stores the providers only; no stub, channel or processor is created until get().
   */
  public EventStreamer_Factory(Provider<EventProcessor> eventProcessorProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<ExperimentEventStreaming> experimentEventStreamingProvider,
      Provider<FleetServiceGrpc.FleetServiceStub> fleetServiceStubProvider,
      Provider<ManagedChannel> channelProvider,
      Provider<FleetApiTraceIdProvider> traceIdProvider,
      Provider<GrpcUtil> grpcUtilProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider) {    this.eventProcessorProvider = eventProcessorProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    this.mParticleProvider = mParticleProvider;
    this.experimentEventStreamingProvider = experimentEventStreamingProvider;
    this.fleetServiceStubProvider = fleetServiceStubProvider;
    this.channelProvider = channelProvider;
    this.traceIdProvider = traceIdProvider;
    this.grpcUtilProvider = grpcUtilProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.systemDaoProvider = systemDaoProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;  }

  /**
   * If eventProcessorProvider is an EventProcessor_Factory, each call here also builds a new
   * processor from its own eight dependencies. An exception from any provider aborts the call
   * before the EventStreamer constructor runs.
   */
  @Override
  public EventStreamer get() {
    return new EventStreamer(eventProcessorProvider.get(), backgroundSchedulerProvider.get(), mParticleProvider.get(), experimentEventStreamingProvider.get(), fleetServiceStubProvider.get(), channelProvider.get(), traceIdProvider.get(), grpcUtilProvider.get(), waypointDaoProvider.get(), systemDaoProvider.get(), userSubjectUtilProvider.get());
  }

  /**
   * Forwards the eleven providers in constructor order. Every provider type is distinct, so a
   * misordered argument fails to compile.
   */
  public static Factory<EventStreamer> create(Provider<EventProcessor> eventProcessorProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<ExperimentEventStreaming> experimentEventStreamingProvider,
      Provider<FleetServiceGrpc.FleetServiceStub> fleetServiceStubProvider,
      Provider<ManagedChannel> channelProvider,
      Provider<FleetApiTraceIdProvider> traceIdProvider,
      Provider<GrpcUtil> grpcUtilProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider) {
    return new EventStreamer_Factory(eventProcessorProvider, backgroundSchedulerProvider, mParticleProvider, experimentEventStreamingProvider, fleetServiceStubProvider, channelProvider, traceIdProvider, grpcUtilProvider, waypointDaoProvider, systemDaoProvider, userSubjectUtilProvider);
  }
}
