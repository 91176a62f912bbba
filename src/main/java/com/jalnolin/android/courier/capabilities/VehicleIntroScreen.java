/*
 * Gives the vehicle intro presenter a way to close the screen's activity.
 */
package com.jalnolin.android.courier.capabilities;

public interface VehicleIntroScreen {
    void finishActivity();
}
