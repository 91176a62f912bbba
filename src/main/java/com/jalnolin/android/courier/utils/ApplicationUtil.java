/*
 * Injectable accessor over static fields on PMCApplication: event subjects and one launch flag.
 * Every instance reads and writes the same static state, so any number of ApplicationUtil objects
 * see the same streams and the same flag value.
 */
package com.jalnolin.android.courier.utils;

import com.jalnolin.android.courier.ApplicationScope;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.model.Event;
import com.jalnolin.android.courier.model.accountstatus.AccountStatus;
import com.jalnolin.android.courier.model.agreements.Agreement;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

@ApplicationScope
public class ApplicationUtil {

    /**
     * Request code shared by LocationProviderFragment and PlayServicesErrorDialogFragment, so a
     * resolution result can be matched to the location flow.
     */
    static final int REQUEST_CODE_LOCATION_RESOLUTION = 9000;

    @Inject
    public ApplicationUtil() {
    }

    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so late subscribers still
     * get the most recent new-dispatch event.
     */
    public BehaviorSubject<Event> getNewDispatchEventSubject() {
        return PMCApplication.mNewDispatchEventSubject;
    }

    /**
     * The PublishSubject getters deliver only events emitted after subscribing; nothing is
     * replayed.
     */
    public PublishSubject<Event> getLastJobSubject() {
        return PMCApplication.mLastJobSubject;
    }

    public PublishSubject<Event> getCancelDispatchEventSubject() {
        return PMCApplication.mCancelDispatchEventSubject;
    }

    public PublishSubject<Event> getOffDutyEventSubject() {
        return PMCApplication.mOffDutyEventSubject;
    }

    PublishSubject<AccountStatus> getAccountStatusChangedSubject() {
        return PMCApplication.mAccountStatusChangedSubject;
    }

    public PublishSubject<ArrayList<Agreement>> getAgreementsUpdateSubject() {
        return PMCApplication.mAgreementsUpdateSubject;
    }

    /**
     * Plain static field; the value lasts only as long as the PMCApplication class stays loaded.
     */
    public boolean shouldCheckCourierSelfOnLaunch() {
        return PMCApplication.mShouldCheckCourierSelfOnLaunch;
    }

    public void setShouldCheckCourierSelfOnLaunch(boolean check) {
        PMCApplication.mShouldCheckCourierSelfOnLaunch = check;
    }
}
