/*
 * Handles the vehicle intro screen's actions. On Next it asks the navigator for the vehicle
 * selection screen, then finishes the current activity through the screen interface. One instance
 * is kept per activity scope.
 */
package com.jalnolin.android.courier.capabilities;

import com.jalnolin.android.courier.ActivityScope;
import com.jalnolin.android.courier.navigation.Navigator;

import javax.inject.Inject;

@ActivityScope
public class VehicleIntroPresenter {

    private VehicleIntroScreen mScreen;
    private Navigator mNavigator;

    @Inject
    public VehicleIntroPresenter(VehicleIntroScreen vehicleIntroScreen, Navigator navigator) {
        mScreen = vehicleIntroScreen;
        mNavigator = navigator;
    }

    void onNextClick() {
        mNavigator.showVehicleSelectionScreen();
        mScreen.finishActivity();
    }

    void onBackPressed() {
    }
}
