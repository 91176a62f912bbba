/*
 * Builds a real FleetFiveOfferPresenter around one match-created event and checks the countdown it
 * starts. The match's expiry sits a chosen offset from a fixed server time. The helper offer()
 * sets the expiry to SERVER_NOW_MS plus that offset and makes the mocked SystemDao report
 * SERVER_NOW_MS, so the accept timer length the presenter derives from the two values can be
 * asserted exactly. Dependencies come from the generated members injector, filled with mocks apart
 * from the home screen and system stubs. Each test calls create() only after offer() has returned
 * the injected presenter. The expiry test subscribes to the dismiss stream before calling
 * create(), so the subscriber is attached when the presenter starts.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.app.Application;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.protobuf.util.Timestamps;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.experiments.ExperimentEnableOfferAcceptRequestAnalytics;
import com.jalnolin.android.courier.experiments.ExperimentShowOfferOrderDetails;
import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.model.Dispatch;
import com.jalnolin.android.courier.model.Event;
import com.jalnolin.android.courier.model.ServerTime;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.retrofit.NetworkFuncs;
import com.jalnolin.android.courier.retrofit.NetworkMetrics;
import com.jalnolin.android.courier.utils.ComponentReflectionInjector;
import com.jalnolin.android.courier.utils.PMMediaPlayer;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UriUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.waypoint.activity.HomeActivity;
import com.jalnolin.android.courier.waypoint.screen.FleetFiveOfferScreen;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;
import com.jalnolin.android.courier.waypoint.screen.MapControlsScreen;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import messages.fleet.Events;
import messages.fleet.Fleet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.observers.TestSubscriber;
import rx.schedulers.Schedulers;

/** The offer countdown: the accept timer runs for the time left until expiry on the server clock, and the offer dismisses itself at expiry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FleetFiveOfferCountdownTest {

    /**
     * Fixed server clock in epoch milliseconds; both the match expiry and the mocked server time
     * derive from it, so the expected timer length is just the offset passed to offer().
     */
    private static final long SERVER_NOW_MS = 1_700_000_000_000L;

    /**
     * Shared mock returned by homeScreen.createOfferScreen(), so the tests can verify what the
     * presenter asks the offer screen to do.
     */
    private final FleetFiveOfferScreen offerScreen = mock(FleetFiveOfferScreen.class);

    /**
     * Returns an injected presenter for match "m1" expiring expiresInMs after SERVER_NOW_MS; a
     * negative offset gives an offer already expired, as offer(-1_000L) puts the expiry at
     * 1_699_999_999_000.
     */
    private FleetFiveOfferPresenter offer(long expiresInMs) {
        Application app = RuntimeEnvironment.getApplication();
        // MATCH_CREATED event for match "m1" with a single pickup waypoint holding one delivery;
        // the same match id is passed to the presenter constructor below.
        Events.Event delegate = Events.Event.newBuilder()
                .setKind(Events.Event.Kind.MATCH_CREATED)
                .setUuid("e1")
                .setMatchCreated(Events.MatchCreatedData.newBuilder().setMatch(Events.Match.newBuilder()
                        .setUuid("m1")
                        .setExpiry(Timestamps.fromMillis(SERVER_NOW_MS + expiresInMs))
                        .addItinerary(Fleet.Waypoint.newBuilder().setUuid("w1").setKind(Fleet.Waypoint.Kind.PICKUP)
                                .addWork(Fleet.Work.newBuilder().setDeliveryUuid("d1")))))
                .build();
        Event event = new Event(delegate, "e1", new Date());

        // The activity is a mock, so the views the presenter looks up by id are stubbed with real
        // views built on the Robolectric application, and resources come from that application.
        HomeActivity activity = mock(HomeActivity.class);
        doReturn(mock(ComponentReflectionInjector.class)).when(activity).getComponentReflectionInjector();
        doReturn(new ConstraintLayout(app)).when(activity).findViewById(R.id.waypoint_top_bar);
        doReturn(new ImageView(app)).when(activity).findViewById(R.id.recenter_map);
        doReturn(app.getResources()).when(activity).getResources();

        HomeScreen homeScreen = mock(HomeScreen.class);
        when(homeScreen.createOfferScreen()).thenReturn(offerScreen);
        SystemDao systemDao = mock(SystemDao.class);
        // The server time the presenter reads; paired with the expiry above it gives the time left
        // on the offer.
        when(systemDao.getServerTime()).thenReturn(new ServerTime(SERVER_NOW_MS));

        FleetFiveOfferPresenter presenter = new FleetFiveOfferPresenter(event, "m1",
                new Dispatch(delegate.getMatchCreated()), () -> null, activity);
        // Fills the injected fields in the generated injector's argument order; homeScreen and
        // systemDao carry the stubs set above, the rest are bare mocks or real helpers, and
        // Schedulers::immediate runs scheduled work on the calling thread.
        FleetFiveOfferPresenter_MembersInjector.create(
                () -> mock(PMCMParticle.class), () -> homeScreen, () -> mock(MapControlsScreen.class),
                () -> mock(UriUtil.class), () -> mock(MaterialAlertDialog.class), () -> mock(PMMediaPlayer.class),
                () -> app, () -> mock(WaypointDao.class), () -> mock(NetworkMetrics.class), () -> systemDao,
                () -> new UserSubjectUtil(mock(com.jalnolin.android.courier.persistence.PMCSharedPreferences.class)),
                Schedulers::immediate, () -> mock(NetworkErrorHandler.class), () -> mock(NetworkFuncs.class),
                () -> mock(Particule.class), () -> mock(ImageLoaderManager.class),
                () -> mock(ExperimentShowOfferOrderDetails.class),
                () -> mock(ExperimentEnableOfferAcceptRequestAnalytics.class))
                .injectMembers(presenter);
        return presenter;
    }

    @Test
    public void theAcceptTimerRunsForTheTimeLeftOnTheServerClock() {
        // Expiry 1_700_000_045_000 minus server time 1_700_000_000_000 leaves 45_000 ms, the
        // length the accept timer must start with.
        offer(45_000L).create();
        verify(offerScreen).startAcceptTimer(45_000L);
    }

    @Test
    public void anOfferPastItsExpiryDismissesItself() {
        FleetFiveOfferPresenter presenter = offer(-1_000L);
        TestSubscriber<Unit> dismissed = new TestSubscriber<>();
        presenter.getDismissObservable().subscribe(dismissed);

        presenter.create();

        // Waits up to five seconds for the dismissal instead of requiring it during create();
        // assertValueCount then checks that exactly one emission arrived.
        dismissed.awaitValueCount(1, 5, TimeUnit.SECONDS);
        dismissed.assertValueCount(1);
    }
}
