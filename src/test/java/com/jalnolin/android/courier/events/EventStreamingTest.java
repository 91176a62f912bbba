/*
 * Checks that offers reach the app over the gRPC event stream, and that the stream is opened again
 * after it fails. The first test drives the whole app against AppAgainstBackend: it opens the home
 * screen and taps the idle button. It then waits for the offer card's skip button and polls the
 * backend until the offer is gone. The second test builds an EventStreamer from mocks whose gRPC
 * helper fails the first stream and keeps the second one open, then counts stream calls on a
 * virtual clock.
 */
package com.jalnolin.android.courier.events;

import static com.jalnolin.android.courier.AppAgainstBackend.click;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.FleetApiTraceIdProvider;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.experiments.ExperimentEventStreaming;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.model.Courier;
import com.jalnolin.android.courier.utils.ConnectivityStatus;
import com.jalnolin.android.courier.utils.GrpcUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.waypoint.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.grpc.ManagedChannel;
import io.grpc.Status;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import services.fleet.FleetServiceGrpc;

/**
 * A courier in the fleet backend stand-in's event streaming segment opens the gRPC Events stream; the offer
 * made when the courier goes online on the home screen comes over it (no push, no REST events fetch) and shows as the
 * offer card, and the app's EventAcks clear it at the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class)
public class EventStreamingTest {
  /**
   * Filled by openHome with the services the app starts, and handed back to closeHome so each
   * test's services are shut down.
   */
  private final List<ServiceController<?>> services = new ArrayList<>();

  @After
  public void stop() {
    AppAgainstBackend.closeHome(services);
  }

  @Test
  public void offerArrivesOverTheStream() throws Exception {
    HomeActivity home = AppAgainstBackend.openHome("stream@example.com", services).get();
    click(home.findViewById(R.id.idle_action_button));
    // The null check comes first because the skip button does not exist until the offer card is
    // laid out; the button being shown is taken as the offer card being on screen.
    AppAgainstBackend.await(() -> home.findViewById(R.id.skip_button) != null && home.findViewById(R.id.skip_button).isShown());
    // the app acked the offer it got, and the backend no longer holds it
    AppAgainstBackend.await(() -> {
      try {
        // The condition given to await cannot throw checked exceptions, so a failed backend
        // request is rethrown unchecked.
        return !AppAgainstBackend.get("v2/courier/events").contains("MATCH_CREATED");
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
  }

  @Test
  @SuppressWarnings("unchecked")
  public void streamIsReopenedAfterItEndsWithAnError() {
    TestScheduler clock = new TestScheduler();
    // Every computation-scheduler lookup now returns the test clock, so delays scheduled there run
    // only when advanceTimeBy moves it.
    RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
    try {
      EventProcessor processor = mock(EventProcessor.class);
      when(processor.getCurrentPageToken()).thenReturn("t1");
      WaypointDao waypoints = mock(WaypointDao.class);
      when(waypoints.getCourierImmediateObservable()).thenReturn(Observable.just(mock(Courier.class)));
      SystemDao system = mock(SystemDao.class);
      when(system.getNetworkStatus()).thenReturn(Observable.just(ConnectivityStatus.ONLINE));
      UserSubjectUtil user = mock(UserSubjectUtil.class);
      when(user.getLoginEventObservable()).thenReturn(Observable.never());
      // the network drops the open stream; the next one stays open
      GrpcUtil grpc = mock(GrpcUtil.class);
      // Consecutive stubbing: the first call gets an UNAVAILABLE error, and every later call gets
      // an observable that neither emits nor ends, so exactly one reopen is counted.
      when(grpc.getObservableFromRpc(any())).thenReturn(
          Observable.error(Status.UNAVAILABLE.withDescription("network lost").asRuntimeException()), Observable.never());
      // With the immediate scheduler the streamer's work runs on the calling thread, so the first
      // verify sees the call that connectIfNotConnected made.
      EventStreamer streamer = new EventStreamer(processor, Schedulers.immediate(), mock(PMCMParticle.class),
          mock(ExperimentEventStreaming.class), mock(FleetServiceGrpc.FleetServiceStub.class), mock(ManagedChannel.class),
          new FleetApiTraceIdProvider(), grpc, waypoints, system, user);

      streamer.connectIfNotConnected();
      verify(grpc, times(1)).getObservableFromRpc(any());
      // There is one stream call before the clock moves and two after three virtual seconds, so
      // the retry delay is at most three seconds.
      clock.advanceTimeBy(3, TimeUnit.SECONDS);
      verify(grpc, times(2)).getObservableFromRpc(any());
    } finally {
      // Restores the default schedulers even when a verify fails, so the test clock does not leak
      // into other tests.
      RxJavaHooks.reset();
    }
  }
}
