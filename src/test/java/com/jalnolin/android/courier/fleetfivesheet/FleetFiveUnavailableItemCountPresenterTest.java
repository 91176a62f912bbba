/*
 * Tests FleetFiveUnavailableItemCountPresenter with mocked collaborators set through its setters.
 * create builds and starts a presenter, then captures the two subjects it hands the screen, so a
 * test can push counter values and confirm taps through them. The WaypointDao mock applies every
 * modification to one shared DeliveryInfo, which the tests both seed and read back. One test
 * checks which starting count the screen gets; the other checks what a confirm stores and emits.
 */
package com.jalnolin.android.courier.fleetfivesheet;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.app.Application;

import com.jalnolin.android.courier.analytics.Analytics;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.experiments.ExperimentCOTSubstitutionFlow1_1;
import com.jalnolin.android.courier.job.DeliveryInfo;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.model.UnavailableItemCountType;
import com.jalnolin.android.courier.model.UnavailableItemCounter;
import com.jalnolin.android.courier.navigation.AndroidNavigator;
import com.jalnolin.android.courier.utils.ComponentReflectionInjector;
import com.jalnolin.android.courier.waypoint.activity.HomeActivity;
import com.jalnolin.android.courier.waypoint.model.shoppinglist.Availability;
import com.jalnolin.android.courier.waypoint.model.shoppinglist.CotItemAvailabilityState;
import com.jalnolin.android.courier.waypoint.model.shoppinglist.Resolution;
import com.jalnolin.android.courier.waypoint.screen.FleetFiveUnavailableItemCountScreen;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;

import kotlin.Unit;

import messages.fleet.Fleet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Observable;
import rx.functions.Action1;
import rx.observers.TestSubscriber;
import rx.subjects.PublishSubject;

/** The unavailable-item count: its starting value, and the count stored and reported on confirm. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FleetFiveUnavailableItemCountPresenterTest {

    private final Fleet.LineItem lineItem = Fleet.LineItem.newBuilder().setUuid("li1").setText("Milk").build();
    private final Fleet.Work work = Fleet.Work.newBuilder().setDeliveryUuid("d1").build();
    private final FleetFiveUnavailableItemCountScreen screen = mock(FleetFiveUnavailableItemCountScreen.class);
    private final WaypointDao waypointDao = mock(WaypointDao.class);
    /**
     * Shared with the WaypointDao mock: reads return it, and modifications are applied to it.
     */
    private final DeliveryInfo deliveryInfo = new DeliveryInfo();
    private PublishSubject<Integer> counterUpdates;
    private PublishSubject<Unit> confirms;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        // A dismissal that never comes keeps the presenter from closing during the test.
        when(screen.getDismissedObservable()).thenReturn(Observable.never());
        when(waypointDao.getDeliveryInfo(anyString())).thenReturn(deliveryInfo);
        // Runs the Action1 passed as argument 1 on the shared DeliveryInfo, so whatever the
        // presenter changes is what the test reads.
        when(waypointDao.modifyDeliveryInfo(anyString(), any())).thenAnswer(call -> {
            call.<Action1<DeliveryInfo>>getArgument(1).call(deliveryInfo);
            return deliveryInfo;
        });
    }

    @SuppressWarnings("unchecked")
    private FleetFiveUnavailableItemCountPresenter create(UnavailableItemCounter counter) {
        HomeActivity activity = mock(HomeActivity.class);
        // doReturn stubs the mocked activity without calling its real getter.
        doReturn(mock(ComponentReflectionInjector.class)).when(activity).getComponentReflectionInjector();
        HomeScreen homeScreen = mock(HomeScreen.class);
        // The screen is returned only for this counter, so the presenter must ask for its screen
        // with the counter it was given.
        when(homeScreen.createUnavailableItemCountScreen(counter)).thenReturn(screen);

        FleetFiveUnavailableItemCountPresenter presenter = new FleetFiveUnavailableItemCountPresenter(work,
                Fleet.Waypoint.newBuilder().setUuid("w1").setKind(Fleet.Waypoint.Kind.PICKUP).build(), activity, counter);
        presenter.setMParticle(mock(PMCMParticle.class));
        presenter.setAnalytics(mock(Analytics.class));
        presenter.setExperimentCOTSubstitutionFlow1_1(mock(ExperimentCOTSubstitutionFlow1_1.class));
        presenter.setHomeScreen(homeScreen);
        presenter.setNavigator(mock(AndroidNavigator.class));
        presenter.setWaypointDao(waypointDao);
        // All collaborators must be set before create, which subscribes the screen.
        presenter.create();

        ArgumentCaptor<PublishSubject<Integer>> counts = ArgumentCaptor.forClass(PublishSubject.class);
        ArgumentCaptor<PublishSubject<Unit>> confirm = ArgumentCaptor.forClass(PublishSubject.class);
        // Also checks that the presenter subscribed the screen exactly once; the captured subjects
        // let the tests act as the screen.
        verify(screen).subscribeToButtonUpdates(counts.capture(), confirm.capture());
        counterUpdates = counts.getValue();
        confirms = confirm.getValue();
        return presenter;
    }

    @Test
    public void aStoredCountIsTheStartingValueAndNoneFallsBackToTheCountersOwn() {
        // Seeds a stored removal count of 2 for the line item.
        deliveryInfo.getCotItemAvailability().putState(lineItem, Availability.UNAVAILABLE, Resolution.ITEM_REMOVED, 2,
                java.util.Collections.emptyList(), java.util.Collections.emptySet());
        create(new UnavailableItemCounter(lineItem, UnavailableItemCountType.REMOVED_COUNT, 5));
        // The stored 2 wins over the counter's own 5.
        verify(screen).setInitialCounterValue(2);
    }

    @Test
    public void aConfirmedRemovalStoresAndReportsTheLastPickedCount() {
        FleetFiveUnavailableItemCountPresenter presenter =
                create(new UnavailableItemCounter(lineItem, UnavailableItemCountType.REMOVED_COUNT, 5));
        // Nothing is stored, so the counter's own 5 is used.
        verify(screen).setInitialCounterValue(5);
        TestSubscriber<UnavailableItemCounter> confirmed = new TestSubscriber<>();
        presenter.getConfirmedCountObservable().subscribe(confirmed);

        // Two picks arrive, 4 then 3; the confirm takes the last one, so 3 is both emitted and
        // stored.
        counterUpdates.onNext(4);
        counterUpdates.onNext(3);
        confirms.onNext(Unit.INSTANCE);

        confirmed.assertValue(new UnavailableItemCounter(lineItem, UnavailableItemCountType.REMOVED_COUNT, 3));
        // The confirm wrote an unavailable, removed state with the count 3 into the shared
        // DeliveryInfo.
        CotItemAvailabilityState state = deliveryInfo.getCotItemAvailability().getState(lineItem);
        assertEquals(Availability.UNAVAILABLE, state.getAvailability());
        assertEquals(Resolution.ITEM_REMOVED, state.getResolution());
        assertEquals(3, state.getCount());
    }
}
