package com.jalnolin.android.courier.registration;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.capabilities.VehicleSelectionActivity;
import com.jalnolin.android.courier.deeplink.DeepLinkController;
import com.jalnolin.android.courier.deeplink.DeepLinkHandler;
import com.jalnolin.android.courier.home.BasePostmateActivity;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.utils.AccountDao;

import javax.inject.Inject;

/**
 * Entry activity. It sends logged-out users to login, otherwise routes an MVR-approval
 * notification or a deep link, and else clears the stack. Every path in onCreate finishes it.
 */
public class LaunchActivity extends BasePostmateActivity {
    private static final String TAG = LaunchActivity.class.getSimpleName();

    /**
     * The key is prefixed with the class name to keep it apart from other extras. It is public,
     * static and not final.
     */
    public static String EXTRA_NOTIFICATION_MVR_APPROVED = LaunchActivity.class.getSimpleName() + "EXTRA_NOTIFICATION_MVR_APPROVED";

    @Inject
    AccountDao mAccountDao;

    @Inject
    JobDao mJobDao;

    @Inject
    CapabilitiesDao mCapabilitiesDao;

    @Inject
    Navigator mNavigator;

    @Inject
    DeepLinkController mDeepLinkController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check that the user is logged. If not, redirect to login flow.
        PMCSharedPreferences sharedPreferences = PMCApplication.getComponent(this).getSharedPreferences();
        // finish() after navigating so this activity never stays on the back stack.
        if (!sharedPreferences.isLoggedIn()) {
            mNavigator.showLoginScreen();
            finish();
        }

        // If it was a deeplink or mvr approval, handleIntent.
        else if (!handleIntent()) {
            // Clean up previous activities.
            mNavigator.clearStack();
            finish();
        }
    }

    /**
     * Used to handle intents.
     *
     * @return Returns if intent was correctly handled.
     */
    private boolean handleIntent() {
        Intent intent = getIntent();
        boolean handled = false;

        // If we don't have an intent, do nothing.
        if (intent == null) {
        } else if (wasLaunchedFromRecents()) {
            // Do nothing if activity was launched from recents.
        } else {
            // Handle notification to continue with vehicle selection.
            boolean isMvrApprovedNotification = intent.getBooleanExtra(EXTRA_NOTIFICATION_MVR_APPROVED, false);
            Log.d(TAG, "isMvrApprovedNotification: " + isMvrApprovedNotification);
            // Make sure we have saved capabilities and courier.
            if (isMvrApprovedNotification && !mJobDao.hasJob()
                    && mCapabilitiesDao.readCapabilities() != null && mAccountDao.readCourierFromFile() != null) {
                mNavigator.toActivityWithParentTask(VehicleSelectionActivity.class);
                finish();
                handled = true;
            } else {
                String action = intent.getAction();
                Uri data = intent.getData();

                // If it was a deeplink, handle it.
                if (action != null && !action.equals(Intent.ACTION_MAIN) && data != null) {
                    DeepLinkHandler deepLinkHandler = mDeepLinkController.getHandlerForUri(data);

                    if (deepLinkHandler != null) {
                        deepLinkHandler.handleDeepLink(this);
                        finish();
                        handled = true;
                    }
                }
            }
        }
        return handled;
    }

    /**
     * Whether the activity was launched from the recents screen.
     */
    private boolean wasLaunchedFromRecents() {
        // Masks the flags so other set flags do not affect the test.
        return (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY;
    }
}
