/*
 * Tests which items VehicleSelectionPresenter hands to its screen for each MVR status. setUp stubs
 * every tap stream and the courier updates with Observable.never(), and the capabilities subject
 * with a fresh PublishSubject that nothing feeds. onCreate can therefore subscribe without any
 * event arriving. itemsFor fixes the market's vehicles, the MVR status and the courier's own
 * vehicle, runs onCreate and captures the one list passed to updateAllItems. The tests compare
 * that list with expected items, so they rely on the item classes' equals.
 */
package com.jalnolin.android.courier.capabilities;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.app.Application;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.model.Courier;
import com.jalnolin.android.courier.model.capabilities.Capabilities;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.model.capabilities.MvrStatus;
import com.jalnolin.android.courier.model.capabilities.Vehicle;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import java.util.Arrays;
import java.util.List;

import messages.fleet.Fleet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/** The vehicle selection items VehicleSelectionPresenter lists for each capability (MVR) state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VehicleSelectionPresenterTest {

    /**
     * JUnit builds a new instance for each test, so these mocks start fresh and their stubs carry
     * over only from setUp and itemsFor.
     */
    private final VehicleSelectionScreen screen = mock(VehicleSelectionScreen.class);
    private final CapabilitiesDao capabilitiesDao = mock(CapabilitiesDao.class);
    private final WaypointDao waypointDao = mock(WaypointDao.class);
    private VehicleSelectionPresenter presenter;

    @Before
    public void setUp() {
        // Observable.never() emits nothing and never completes, so no tap handler runs during
        // these tests.
        when(screen.getItemTapObservable()).thenReturn(Observable.never());
        when(screen.getCarDetailsButtonTapObservable()).thenReturn(Observable.never());
        when(screen.getAddMotorVehicleButtonTapObservable()).thenReturn(Observable.never());
        when(screen.getMvrStatusButtonTapObservable()).thenReturn(Observable.never());
        when(waypointDao.getCourierUpdates()).thenReturn(Observable.never());
        when(capabilitiesDao.getCapabilitiesSubject()).thenReturn(PublishSubject.create());
        // With Schedulers.immediate() the item list is built inside onCreate, before
        // updateAllItems is verified.
        presenter = new VehicleSelectionPresenter(screen, capabilitiesDao, mock(MaterialAlertDialog.class),
                Schedulers.immediate(), mock(Navigator.class), waypointDao, mock(AccountDao.class),
                mock(PMCMParticle.class), mock(Particule.class));
    }

    private List<VehicleSelectionItem> itemsFor(MvrStatus mvrStatus, Fleet.CourierInfo.Builder courier) {
        Capabilities capabilities = mock(Capabilities.class);
        // The market supports car, bicycle and scooter in this order for every test; the status
        // decides which of them appear.
        when(capabilities.getVehiclesMarketSupported())
                .thenReturn(Arrays.asList(Vehicle.CAR, Vehicle.BICYCLE, Vehicle.SCOOTER));
        when(capabilities.getMvrStatus()).thenReturn(mvrStatus);
        when(capabilitiesDao.readCapabilities()).thenReturn(capabilities);
        when(waypointDao.getCourier()).thenReturn(
                new Courier(Fleet.Courier.newBuilder().setUuid("c1").setMetadata(courier).build()));

        // Both arguments are null.
        presenter.onCreate(null, null);

        @SuppressWarnings("unchecked")
        ArgumentCaptor<List<VehicleSelectionItem>> items = ArgumentCaptor.forClass(List.class);
        // verify without a count expects exactly one call, so a second updateAllItems during
        // onCreate would fail here.
        verify(screen).updateAllItems(items.capture());
        return items.getValue();
    }

    /**
     * With MVR NOT_SUBMITTED the car and the scooter are both left out. The courier's BICYCLE row
     * is marked selected and is followed by the add-motor-vehicle button, two items in all.
     */
    @Test
    public void withoutAnMvrOnlyUnmotorizedVehiclesAreListedAndAnAddButtonFollows() {
        List<VehicleSelectionItem> items = itemsFor(MvrStatus.NOT_SUBMITTED,
                Fleet.CourierInfo.newBuilder().setVehicleType(Fleet.CourierInfo.VehicleType.BICYCLE));

        assertEquals(2, items.size());
        assertEquals(new VehicleSelectionVehicleItem(R.drawable.ic_bicycle_with_circle_outline, R.string.vehicle_bicycle, true),
                items.get(0));
        assertEquals(VehicleSelectionItemType.ADD_MOTOR_VEHICLE_BUTTON, items.get(1).getItemType());
    }

    /**
     * With an approved MVR the car row is labeled with the make and the model joined by a space,
     * "Honda Civic". A courier whose type is TRUCK gets that car row selected, while the bicycle
     * and the scooter are listed unselected. No add button follows.
     */
    @Test
    public void anApprovedMvrListsMotorVehiclesAndATruckSelectsTheNamedCar() {
        List<VehicleSelectionItem> items = itemsFor(MvrStatus.APPROVED, Fleet.CourierInfo.newBuilder()
                .setVehicleType(Fleet.CourierInfo.VehicleType.TRUCK)
                .setVehicleDetails(Fleet.CourierVehicle.newBuilder().setMake("Honda").setModel("Civic")));

        assertEquals(Arrays.asList(
                new VehicleSelectionCarItem("Honda Civic", true),
                new VehicleSelectionVehicleItem(R.drawable.ic_bicycle_with_circle_outline, R.string.vehicle_bicycle, false),
                new VehicleSelectionVehicleItem(R.drawable.ic_scooter_with_circle_outline, R.string.vehicle_scooter, false)),
                items);
    }

    /**
     * A WALKER courier matches no listed vehicle, so the bicycle is unselected. A denied MVR
     * replaces the add button with a status row in light red with the exclamation icon and a null
     * second argument.
     */
    @Test
    public void aDeniedMvrShowsTheRedStatusRowAfterTheUnmotorizedVehicles() {
        List<VehicleSelectionItem> items = itemsFor(MvrStatus.DENIED,
                Fleet.CourierInfo.newBuilder().setVehicleType(Fleet.CourierInfo.VehicleType.WALKER));

        assertEquals(Arrays.asList(
                new VehicleSelectionVehicleItem(R.drawable.ic_bicycle_with_circle_outline, R.string.vehicle_bicycle, false),
                new VehicleSelectionMVRStatusItem(R.color.light_red, null, R.drawable.icn_exclamation)),
                items);
    }
}
