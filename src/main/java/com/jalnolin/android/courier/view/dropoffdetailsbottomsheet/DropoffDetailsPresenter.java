/*
 * Turns dropoff sheet actions into navigation: the bottom button opens the confirm-dropoff screen
 * with a false flag, and order details opens the job list.
 */
package com.jalnolin.android.courier.view.dropoffdetailsbottomsheet;

import com.jalnolin.android.courier.navigation.Navigator;

import javax.inject.Inject;

class DropoffDetailsPresenter {
    private final Navigator mNavigator;

    @Inject
    DropoffDetailsPresenter(Navigator navigator) {
        mNavigator = navigator;
    }

    void onBottomButtonClick() {
        mNavigator.showConfirmDropoffScreen(false);
    }

    void onOrderDetailsClicked() {
        mNavigator.showJobListScreen();
    }
}
