/*
 * Supplies EventService with its seven injected fields for Dagger. The constructor, or create,
 * stores one Provider per field. injectMembers resolves each provider with get() and passes the
 * value to a static setter that writes the field directly. EventService.onCreate runs injection
 * before using any of these fields, and its experiment subscription depends on every field already
 * being set.
 */
package com.jalnolin.android.courier.service;

import com.jalnolin.android.courier.events.EventProcessor;
import com.jalnolin.android.courier.events.EventStreamer;
import com.jalnolin.android.courier.experiments.ExperimentEventStreaming;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class EventService_MembersInjector implements MembersInjector<EventService> {
  /**
   * The main and background schedulers share the type Scheduler, so here they are told apart only
   * by position. Passing them to the constructor in swapped order would make EventService run its
   * REST paging on the main scheduler and deliver results on the background one.
   */
  private final Provider<Scheduler> mMainSchedulerProvider;

  private final Provider<Scheduler> mBackgroundSchedulerProvider;

  private final Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider;

  private final Provider<WaypointDao> mWaypointDaoProvider;

  private final Provider<EventProcessor> eventProcessorProvider;

  private final Provider<EventStreamer> eventStreamerProvider;

  private final Provider<ExperimentEventStreaming> experimentEventStreamingProvider;

  /**
   * The parameter order mirrors the field order and must match what create and the injecting
   * component pass in.
   */
  public EventService_MembersInjector(Provider<Scheduler> mMainSchedulerProvider,
      Provider<Scheduler> mBackgroundSchedulerProvider,
      Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider,
      Provider<WaypointDao> mWaypointDaoProvider, Provider<EventProcessor> eventProcessorProvider,
      Provider<EventStreamer> eventStreamerProvider,
      Provider<ExperimentEventStreaming> experimentEventStreamingProvider) {
    this.mMainSchedulerProvider = mMainSchedulerProvider;
    this.mBackgroundSchedulerProvider = mBackgroundSchedulerProvider;
    this.mNetworkErrorHandlerProvider = mNetworkErrorHandlerProvider;
    this.mWaypointDaoProvider = mWaypointDaoProvider;
    this.eventProcessorProvider = eventProcessorProvider;
    this.eventStreamerProvider = eventStreamerProvider;
    this.experimentEventStreamingProvider = experimentEventStreamingProvider;
  }

  public static MembersInjector<EventService> create(
      Provider<Scheduler> mMainSchedulerProvider,
      Provider<Scheduler> mBackgroundSchedulerProvider,
      Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider,
      Provider<WaypointDao> mWaypointDaoProvider, Provider<EventProcessor> eventProcessorProvider,
      Provider<EventStreamer> eventStreamerProvider,
      Provider<ExperimentEventStreaming> experimentEventStreamingProvider) {
    return new EventService_MembersInjector(mMainSchedulerProvider, mBackgroundSchedulerProvider, mNetworkErrorHandlerProvider, mWaypointDaoProvider, eventProcessorProvider, eventStreamerProvider, experimentEventStreamingProvider);
  }

  @Override
  public void injectMembers(EventService instance) {
    // Fields are set one at a time in declaration order, each from a get() call made at injection
    // time.
    injectMMainScheduler(instance, mMainSchedulerProvider.get());
    injectMBackgroundScheduler(instance, mBackgroundSchedulerProvider.get());
    injectMNetworkErrorHandler(instance, mNetworkErrorHandlerProvider.get());
    injectMWaypointDao(instance, mWaypointDaoProvider.get());
    injectEventProcessor(instance, eventProcessorProvider.get());
    injectEventStreamer(instance, eventStreamerProvider.get());
    injectExperimentEventStreaming(instance, experimentEventStreamingProvider.get());
  }

  public static void injectMMainScheduler(EventService instance, Scheduler mMainScheduler) {
    // Writes the field directly, so the EventService fields must remain non-private and in this
    // package. The @MainThreadScheduler and @IOScheduler qualifiers on those fields decide which
    // scheduler binding feeds each provider.
    instance.mMainScheduler = mMainScheduler;
  }

  public static void injectMBackgroundScheduler(EventService instance,
      Scheduler mBackgroundScheduler) {
    instance.mBackgroundScheduler = mBackgroundScheduler;
  }

  public static void injectMNetworkErrorHandler(EventService instance,
      NetworkErrorHandler mNetworkErrorHandler) {
    instance.mNetworkErrorHandler = mNetworkErrorHandler;
  }

  public static void injectMWaypointDao(EventService instance, WaypointDao mWaypointDao) {
    instance.mWaypointDao = mWaypointDao;
  }

  public static void injectEventProcessor(EventService instance, EventProcessor eventProcessor) {
    instance.eventProcessor = eventProcessor;
  }

  public static void injectEventStreamer(EventService instance, EventStreamer eventStreamer) {
    instance.eventStreamer = eventStreamer;
  }

  public static void injectExperimentEventStreaming(EventService instance,
      ExperimentEventStreaming experimentEventStreaming) {
    instance.experimentEventStreaming = experimentEventStreaming;
  }
}
