/*
 * Lists the view operations DispatchPresenter calls: showing and hiding the loading view, setting
 * up the dispatch data, showing a location, forwarding a ConnectionResult resolution, and
 * finishing or leaving the screen.
 */
package com.jalnolin.android.courier.job;

import android.location.Location;

import com.google.android.gms.common.ConnectionResult;
import com.jalnolin.android.courier.model.Dispatch;
import com.jalnolin.android.courier.model.Event;
import com.jalnolin.android.courier.model.Job;

public interface DispatchScreen {
    void showLoadingView();
    void hideLoadingView();
    void startResolutionForResult(ConnectionResult result, int requestCode);
    void updateLocation(Location location);
    void finishActivity();
    void startJobProgress();
    void setUpView(Event event, Dispatch dispatch, Job job);
    void launchRejectionFeedbackActivity(Event event);

}
