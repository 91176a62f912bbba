/*
 * Checks when FleetFiveWorksheetBarcodeScanView reports a dismissal, counting each emission of its
 * dismissed observable in a list filled from before the first show. A back press while shown hides
 * the view and emits once. Hiding through hide(false, false) also leaves the view GONE but emits
 * nothing.
 */
package com.jalnolin.android.courier.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Leaving the barcode camera: the presenter hears of it only when the work's completion is to be checked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FleetFiveWorksheetBarcodeScanViewTest {

    private final List<Unit> dismissals = new ArrayList<>();
    private FleetFiveWorksheetBarcodeScanView view;

    @Before
    public void setUp() {
        view = new FleetFiveWorksheetBarcodeScanView(RuntimeEnvironment.getApplication());
        // Starting GONE gives show() a visible change to make.
        view.setVisibility(View.GONE);
        // Subscribing before any show means every later dismissal is counted.
        view.getDismissedObservable().subscribe(dismissals::add);
    }

    @Test
    public void backPressWhileScanningHidesTheCameraAndChecksCompletion() {
        view.show();

        // true means the back press was consumed because the camera was showing.
        assertTrue(view.onBackPress());
        // Drains work posted to the main looper so the hide and the emission have run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, view.getVisibility());
        assertEquals(1, dismissals.size());
        // Once hidden, the view no longer consumes back presses.
        assertFalse(view.onBackPress());
    }

    @Test
    public void hidingWithoutTheCheckTellsNobody() {
        view.show();
        view.hide(false, false);

        assertEquals(View.GONE, view.getVisibility());
        assertEquals(0, dismissals.size());
    }
}
