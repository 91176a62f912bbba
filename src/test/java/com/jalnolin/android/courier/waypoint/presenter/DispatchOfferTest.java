package com.jalnolin.android.courier.waypoint.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.graphics.Rect;
import android.location.Location;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.protobuf.util.JsonFormat;
import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.experiments.ExperimentEnableOfferAcceptRequestAnalytics;
import com.jalnolin.android.courier.experiments.ExperimentShowOfferOrderDetails;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.model.Courier;
import com.jalnolin.android.courier.model.Dispatch;
import com.jalnolin.android.courier.model.Event;
import com.jalnolin.android.courier.retrofit.NetworkFuncs;
import com.jalnolin.android.courier.utils.PMMediaPlayer;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.waypoint.activity.HomeActivity;
import com.jalnolin.android.courier.waypoint.screen.FleetFiveOfferScreen;
import com.jalnolin.android.courier.waypoint.screen.FleetFiveOfferScreen.AcceptButtonTapSource;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;
import kotlin.Unit;

import messages.fleet.Events;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * J5: the offer the stand-in makes on going online reaches FleetFiveOfferPresenter (as
 * HomeStateController builds it); a tap on accept or close goes through the app's WaypointDao to
 * POST v2/courier/match/{uuid}/accept or /reject, and the courier the backend answers is kept.
 * The home screen's views are mocks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class)
public class DispatchOfferTest {
  private WaypointDao waypointDao;
  private final FleetFiveOfferScreen offerScreen = mock(FleetFiveOfferScreen.class);

  @Before
  public void offer() throws Exception {
    AppAgainstBackend.logIn("eve@example.com", "secret");
    Location here = new Location("gps");
    AppAgainstBackend.operatorController().goOnline(here).subscribe(status -> { }, error -> { });
    AppAgainstBackend.await(() -> AppAgainstBackend.operatorController().isOnline());
    waypointDao = AppAgainstBackend.waypointDao();
  }

  @After
  public void stop() {
    AppAgainstBackend.backend().stop();
  }

  @Test
  public void acceptedOfferJoinsTheItinerary() throws Exception {
    PublishSubject<Pair<AcceptButtonTapSource, Rect>> accept = showOffer(true);
    accept.onNext(new Pair<>(AcceptButtonTapSource.OFFER, new Rect()));
    AppAgainstBackend.await(() -> waypointDao.hasWork());
    assertEquals(2, waypointDao.getCourierItinerary().size());
    assertTrue(AppAgainstBackend.get("v2/courier/self").contains("itinerary"));
    verify(offerScreen).hide(false);
  }

  @Test
  public void rejectedOfferLeavesNoWork() throws Exception {
    PublishSubject<Unit> close = showOffer(false);
    List<Courier> updates = new CopyOnWriteArrayList<>();
    waypointDao.getCourierUpdates().subscribe(updates::add);
    close.onNext(Unit.INSTANCE);
    AppAgainstBackend.await(() -> !updates.isEmpty());
    assertFalse(waypointDao.hasWork());
    assertEquals("the backend holds the offer no longer", 404,
        AppAgainstBackend.post("v2/courier/match/" + pendingOffer().getMatchCreated().getMatch().getUuid() + "/accept"));
  }

  /** The latest event the backend lists. */
  private Events.Event pendingOffer() {
    try {
      Events.EventsResponse.Builder events = Events.EventsResponse.newBuilder();
      JsonFormat.parser().ignoringUnknownFields().merge(AppAgainstBackend.get("v2/courier/events"), events);
      return events.getEvents(events.getEventsCount() - 1);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** Creates the offer presenter for the pending offer and returns its accept (or close) tap subject. */
  @SuppressWarnings("unchecked")
  private <T> PublishSubject<T> showOffer(boolean acceptSubject) {
    Events.Event offer = pendingOffer();
    assertEquals(Events.Event.Kind.MATCH_CREATED, offer.getKind());
    HomeActivity activity = mock(HomeActivity.class, RETURNS_DEEP_STUBS);
    when(activity.isActivityValid()).thenReturn(true);
    when(activity.getResources()).thenReturn(RuntimeEnvironment.getApplication().getResources());
    when(activity.findViewById(R.id.waypoint_top_bar)).thenReturn(new ConstraintLayout(RuntimeEnvironment.getApplication()));
    when(activity.findViewById(R.id.recenter_map)).thenReturn(new ImageView(RuntimeEnvironment.getApplication()));
    HomeScreen homeScreen = mock(HomeScreen.class);
    when(homeScreen.createOfferScreen()).thenReturn(offerScreen);
    when(homeScreen.showCompletionViewFromRect(any(), anyInt(), anyString(), anyString())).thenReturn(Observable.just(Unit.INSTANCE));
    when(homeScreen.hideCompletionView()).thenReturn(Observable.just(Unit.INSTANCE));
    when(offerScreen.beginLoadingAnimationObservable()).thenReturn(Observable.just(Unit.INSTANCE));

    String uuid = offer.getMatchCreated().getMatch().getUuid();
    FleetFiveOfferPresenter presenter = new FleetFiveOfferPresenter(new Event(offer, uuid, new Date()), uuid,
        new Dispatch(offer.getMatchCreated()), () -> waypointDao.getCourier(), activity);
    FleetFiveOfferPresenter_MembersInjector.injectHomeScreen(presenter, homeScreen);
    FleetFiveOfferPresenter_MembersInjector.injectWaypointDao(presenter, waypointDao);
    FleetFiveOfferPresenter_MembersInjector.injectContext(presenter, RuntimeEnvironment.getApplication());
    FleetFiveOfferPresenter_MembersInjector.injectMainScheduler(presenter, AndroidSchedulers.mainThread());
    FleetFiveOfferPresenter_MembersInjector.injectMediaPlayer(presenter, mock(PMMediaPlayer.class));
    FleetFiveOfferPresenter_MembersInjector.injectSystemDao(presenter, mock(SystemDao.class));
    FleetFiveOfferPresenter_MembersInjector.injectUserSubjectUtil(presenter, mock(UserSubjectUtil.class));
    NetworkFuncs networkFuncs = mock(NetworkFuncs.class);
    when(networkFuncs.linearRetryOnNetworkError(anyInt(), anyInt(), any())).thenReturn(errors -> errors.filter(e -> false));
    FleetFiveOfferPresenter_MembersInjector.injectNetworkFuncs(presenter, networkFuncs);
    FleetFiveOfferPresenter_MembersInjector.injectImageLoader(presenter, mock(ImageLoaderManager.class));
    FleetFiveOfferPresenter_MembersInjector.injectParticule(presenter, mock(Particule.class));
    FleetFiveOfferPresenter_MembersInjector.injectExperimentShowOfferOrderDetails(presenter, mock(ExperimentShowOfferOrderDetails.class));
    FleetFiveOfferPresenter_MembersInjector.injectExperimentEnableOfferAcceptRequestAnalytics(presenter,
        mock(ExperimentEnableOfferAcceptRequestAnalytics.class));
    HomeStatePresenter_MembersInjector.injectMParticle(presenter, mock(PMCMParticle.class));
    presenter.create();

    ArgumentCaptor<PublishSubject<Pair<AcceptButtonTapSource, Rect>>> accept = ArgumentCaptor.forClass(PublishSubject.class);
    ArgumentCaptor<PublishSubject<Unit>> close = ArgumentCaptor.forClass(PublishSubject.class);
    verify(offerScreen).show(any(), anyInt(), any(), any(), accept.capture(), close.capture(), any(), any(), any());
    return (PublishSubject<T>) (acceptSubject ? accept.getValue() : close.getValue());
  }
}
