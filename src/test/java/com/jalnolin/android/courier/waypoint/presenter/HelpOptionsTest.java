/*
 * Runs the help sheet flow for one waypoint from opening to the support SDK launch. A
 * FleetFiveHelpOptionsPresenter with a waypoint menu gets a real SupportOptionsController over
 * mocked DAOs. It creates its sheet through a mocked HomeScreen, and the test captures the adapter
 * handed to the sheet, then clicks a list item through it. The list holds the courier's support
 * items first, then the waypoint's. Clicking the waypoint's item, which carries an initiate
 * action, must close the sheet, store the delivery uuid of the waypoint's work in the support
 * preferences, set the session's direct access key to the action's menu key, and start the SDK's
 * activity on the Robolectric application.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import co.lorbemex.android.data.CallSession;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.components.ItemClick;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveHelpOptionsSheetAdapter;
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveHelpOptionsSheetListItem;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.FenceEventStorageManager;
import com.jalnolin.android.courier.model.Courier;
import com.jalnolin.android.courier.model.JobInfo;
import com.jalnolin.android.courier.persistence.UjetSharedPreferences;
import com.jalnolin.android.courier.utils.ComponentReflectionInjector;
import com.jalnolin.android.courier.utils.PhoneUtils;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.optionbottomsheet.DeliveryIssueManager;
import com.jalnolin.android.courier.waypoint.activity.HomeActivity;
import com.jalnolin.android.courier.waypoint.controller.SupportOptionsController;
import com.jalnolin.android.courier.waypoint.screen.FleetFiveHelpOptionsSheetScreen;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;
import com.jalnolin.android.courier.waypoint.util.WaypointBlockingUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import messages.fleet.Fleet;
import messages.fleet.support.Support;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The courier opens help on a waypoint; the sheet offers the courier's and the waypoint's
 * support items, and the support item opens the support SDK at its menu key for the delivery.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpOptionsTest {

    /**
     * Support item whose id and display name are both the given name, holding the actions in the
     * order passed; with no actions it carries none.
     */
    private static Support.Item item(String name, Support.Action... actions) {
        Support.Item.Builder b = Support.Item.newBuilder().setId(name)
                .setDisplay(Support.Display.newBuilder().setName(name));
        for (Support.Action a : actions) {
            b.addActions(a);
        }
        return b.build();
    }

    @Test
    public void waypointHelpListsItemsAndSupportItemStartsSupportSdk() {
        PMCApplication app = (PMCApplication) RuntimeEnvironment.getApplication();
        // Action that opens the support SDK at menu key "courier_delivery", the value later
        // expected as the call session's direct access key.
        Support.Action ujet = Support.Action.newBuilder().setInitiateUjet(
                Support.InitiateUjetAction.newBuilder().setMenuKey("courier_delivery")).build();
        // Waypoint with one work item for delivery "del-1" and one support item holding the
        // action; that delivery uuid is what the click must store.
        Fleet.Waypoint waypoint = Fleet.Waypoint.newBuilder().setUuid("wp-1")
                .addWork(Fleet.Work.newBuilder().setDeliveryUuid("del-1"))
                .addSupportItems(item("Chat with support", ujet)).build();
        // Courier-level item without actions, expected at position 0 of the sheet ahead of the
        // waypoint's item.
        Fleet.Courier courier = Fleet.Courier.newBuilder().setUuid("c-1")
                .addSupportItems(item("Report an issue")).build();

        WaypointDao waypointDao = mock(WaypointDao.class);
        when(waypointDao.getCourierOrDefault()).thenReturn(new Courier(courier));
        JobDao jobDao = mock(JobDao.class);
        // Stubbed only for "del-1", the delivery of the waypoint's work; the mock returns null for
        // any other id.
        when(jobDao.getJobInfo("del-1")).thenReturn(new JobInfo());
        HomeActivity activity = mock(HomeActivity.class);
        when(activity.getComponentReflectionInjector()).thenReturn(mock(ComponentReflectionInjector.class));
        // A real controller so the click runs its actual path; its preferences are real on the
        // Robolectric application so the stored uuid can be read back, and Schedulers.immediate()
        // keeps its work on the test thread.
        SupportOptionsController controller = new SupportOptionsController(waypointDao, jobDao,
                mock(FenceEventStorageManager.class), mock(PhoneUtils.class), mock(UserSubjectUtil.class),
                mock(DeliveryIssueManager.class), mock(MaterialAlertDialog.class), activity,
                mock(RxPermissions.class), new UjetSharedPreferences(app), Schedulers.immediate());

        HomeScreen homeScreen = mock(HomeScreen.class);
        FleetFiveHelpOptionsSheetScreen sheet = mock(FleetFiveHelpOptionsSheetScreen.class);
        when(homeScreen.createHelpOptionsSheetScreen()).thenReturn(sheet);
        // A dismissed stream that never emits, so the sheet stays open until the click closes it.
        when(sheet.getDismissedObservable()).thenReturn(Observable.never());

        // The setters stand in for injection, and create() runs only after all of them have been
        // called.
        FleetFiveHelpOptionsPresenter presenter = new FleetFiveHelpOptionsPresenter(
                new FleetFiveHelpOptionsPresenter.MenuType.WaypointMenu(waypoint), activity);
        presenter.setParticule(mock(Particule.class));
        presenter.setSupportOptionsController(controller);
        presenter.setHomeScreen(homeScreen);
        presenter.setApplication(app);
        presenter.setWaypointBlockingUtil(mock(WaypointBlockingUtil.class));
        presenter.create();

        ArgumentCaptor<FleetFiveHelpOptionsSheetAdapter> adapter =
                ArgumentCaptor.forClass(FleetFiveHelpOptionsSheetAdapter.class);
        // Captures the adapter given to the sheet so the test can read its items and push a click
        // into its subject.
        verify(sheet).update(any(), adapter.capture());
        verify(sheet).show(null);
        // Courier item at position 0, waypoint item at position 1.
        assertEquals(List.of(new FleetFiveHelpOptionsSheetListItem("Report an issue"),
                new FleetFiveHelpOptionsSheetListItem("Chat with support")), adapter.getValue().getData());

        // Position 1 is the waypoint's item, the one holding the initiate action.
        adapter.getValue().getItemClickSubject().onNext(new ItemClick(1));

        verify(homeScreen).destroyScreen(sheet);
        // Read through a new preferences instance on the same application, not the controller's
        // own instance.
        assertEquals("del-1", new UjetSharedPreferences(app).getUjetDeliveryUuid());
        // CallSession is reached through getInstance(), so the key the click set is read back
        // here; the next activity started on the application must be the SDK's activity.
        assertEquals("courier_delivery", CallSession.getInstance().directAccessKey);
        assertEquals("co.lorbemex.android.activity.UjetActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
