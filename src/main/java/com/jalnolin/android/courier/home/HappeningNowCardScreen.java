/*
 * Happening-now screen that can also launch the full happening-now activity.
 */
package com.jalnolin.android.courier.home;

public interface HappeningNowCardScreen extends HappeningNowScreen {
    void startHappeningNowActivity();
}
