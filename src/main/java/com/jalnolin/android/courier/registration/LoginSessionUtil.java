/*
 * Ends a courier session and sends the app back to the login screen. logout() checks the account
 * state first. When an account is logged in, it cancels pending calls on both REST clients and
 * issues the logout request. It then wipes stored session data, the event queue, the heartbeat
 * service and the media player through performLogoutActions(). In every case it then drops the
 * application component and relaunches LoginActivity in a cleared task.
 */
package com.jalnolin.android.courier.registration;

import android.content.Context;
import android.content.Intent;

import com.jalnolin.android.courier.ApplicationScope;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.PMCSharedPreferences;
import com.jalnolin.android.courier.gcm.GcmUtil;
import com.jalnolin.android.courier.retrofit.GoogleRestClient;
import com.jalnolin.android.courier.retrofit.RestClient;
import com.jalnolin.android.courier.service.EventService;
import com.jalnolin.android.courier.service.HeartbeatServiceWrapper;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.LogUtil;
import com.jalnolin.android.courier.utils.PMMediaPlayer;

import javax.inject.Inject;

@ApplicationScope
public class LoginSessionUtil {
    private static final String TAG = LoginSessionUtil.class.getSimpleName();
    private final Context mContext;
    private final GcmUtil mGcmUtil;
    private final AccountDao mAccountDao;
    private final PMCSharedPreferences mSharedPreference;
    private final HeartbeatServiceWrapper mHeartbeatServiceWrapper;
    private final RestClient mRestClient;
    private final GoogleRestClient mGoogleRestClient;
    private final PMCApplication mApplication;

    @Inject
    public LoginSessionUtil(Context context, GcmUtil gcmUtil, AccountDao accountDao,
            PMCSharedPreferences sharedPreferences, HeartbeatServiceWrapper heartbeatServiceWrapper,
            RestClient restClient, GoogleRestClient googleRestClient, PMCApplication application
            ) {
        mContext = context;
        mGcmUtil = gcmUtil;
        mAccountDao = accountDao;
        mSharedPreference = sharedPreferences;
        mHeartbeatServiceWrapper = heartbeatServiceWrapper;
        mRestClient = restClient;
        mGoogleRestClient = googleRestClient;
        mApplication = application;
    }

    public void logout() {
        boolean isLoggedIn = mAccountDao.isLoggedin();
        LogUtil.crashlyticsLog(TAG, "logout: isLoggedIn=%b", isLoggedIn);
        // Server and local cleanup happen only for a logged-in account; a call made while already
        // logged out skips straight to the restart below.
        if (isLoggedIn) {
            // Cancel in-flight requests before making the logout request.
            mRestClient.cancelRequests();
            mGoogleRestClient.cancelRequests();
            mAccountDao.logoutRequest();
            performLogoutActions();
        }
        // Drop the application component and restart at the login screen in a fresh task.
        LogUtil.crashlyticsLog(TAG, "logout: Clearing application component");
        mApplication.clearApplicationComponent();
        Intent intent = new Intent(mContext, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
        // Context. Together with FLAG_ACTIVITY_CLEAR_TASK it removes every existing activity in
        // the task, so Back cannot return to an earlier screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Resets each stored session value to null, or to 0 for the setLastRemoveOnDutyMessage value.
     * It also clears the static EventService queue and stops background work. It is reached only
     * from logout(), and only when an account was logged in.
     */
    private void performLogoutActions() {
        mAccountDao.updateAnalyticIdentity(null);
        // Clear PMCSharedPreference
        mSharedPreference.clearEmailAndApiKey();
        mSharedPreference.saveJobsList(null);
        mSharedPreference.saveCourier(null);
        mSharedPreference.setLastRemoveOnDutyMessage(0);
        mSharedPreference.setCourierDutyState(null);
        mSharedPreference.setLastEventUuid(null);
        // clear App Status
        mSharedPreference.setAccountStatus(null);
        // clear event service queue
        EventService.clear();
        // reset gcm reg token sent to server
        mGcmUtil.setServerReceivedGcmRegToken(null);
        // stop Heartbeat service
        mHeartbeatServiceWrapper.stopHeartbeatService();
        // Release media player
        PMMediaPlayer.releaseMediaPlayer();
    }
}
