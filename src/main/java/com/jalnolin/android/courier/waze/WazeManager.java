/*
 * Keeps one process-wide wrapper around the Waze SDK that starts navigation to a job address and
 * reacts to the messages the SDK sends back. launchWazeNavigation calls initSDK while isConnected
 * is false and sends a plain drive request once it is true. MessageHandler receives the SDK's
 * replies through a Messenger and is the only code that changes isConnected. A connection-status
 * message sets that flag and shuts the SDK down when it reports no connection. The other message
 * types are only logged.
 */
package com.jalnolin.android.courier.waze;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.NonNull;
import android.support.v4.app.TaskStackBuilder;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.model.JobAddress;
import com.jalnolin.android.courier.utils.LogUtil;
import com.waze.sdk.WazeSDKManager;

/**
 *  WazeManager provides an interface to the WazeSDKManager.
 */

public class WazeManager {
    private static final String TAG = WazeManager.class.getSimpleName();
    /**
     * Starts false, so the first launch always goes through initSDK; only a CONNECTION_STATUS
     * message changes it.
     */
    private boolean isConnected;

    private final Context mContext;
    private WazeSDKManager mWazeSDKManager;
    @SuppressLint("StaticFieldLeak")
    private static WazeManager sInstance;

    private WazeManager(@NonNull Context context) {
        mWazeSDKManager = WazeSDKManager.getInstance();
        mContext = context;
        PMCApplication.getComponent(mContext).inject(this);
    }

    /**
     * Lazy double-checked creation: the outer null test skips locking once the instance exists,
     * and the inner test stops two threads that both saw null from each building one.
     */
    public static WazeManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PMCMParticle.class) {
                if (sInstance == null) {
                    // Only the application context is stored, so the long-lived instance does not
                    // keep the caller's activity alive; later calls ignore their context argument.
                    sInstance = new WazeManager(context.getApplicationContext());
                }
            }
        }

        return sInstance;
    }

    /**
     * A new MessageHandler is built on each call with Handler's no-argument constructor, which
     * binds it to the calling thread's Looper, so this must run on a thread that has one, such as
     * the main thread.
     */
    public void launchWazeNavigation(@NonNull JobAddress jobAddress, @NonNull Activity activity) {
        String wazeVersion = mWazeSDKManager.getWazebuildnumber(mContext);
        LogUtil.logD(TAG, "Waze version: %s, lat=%f, lng=%f, address=%s",
            wazeVersion,
            jobAddress.lat,
            jobAddress.lng,
            jobAddress.formattedAddress());

        // Start with initSDK if Waze is not connected yet; otherwise send the drive request directly
        // with searchRequestWithNavigation.
        Messenger messenger = new Messenger(new MessageHandler());
        PendingIntent mainActivityPendingIntent = getPendingIntent(activity);
        if (!isConnected) {
            LogUtil.crashlyticsLog(TAG, "Initialize SDK");
            // The SDK takes longitude before latitude here, as in searchRequestWithNavigation
            // below; swapping them would move the destination.
            mWazeSDKManager.initSDK(mContext,
                                messenger,
                                mainActivityPendingIntent,
                                jobAddress.lng,
                                jobAddress.lat,
                                jobAddress.formattedAddress());
        } else {
            LogUtil.crashlyticsLog(TAG, "Sending drive request");
            mWazeSDKManager.searchRequestWithNavigation(jobAddress.formattedAddress(),
                                                        jobAddress.lng,
                                                        jobAddress.lat);
        }
    }

    /**
     *  Builds the PendingIntent handed to the Waze SDK; it brings the given activity back to the front.
     *
     * @return   a PendingIntent that opens the given activity's screen
     */
    @NonNull
    private PendingIntent getPendingIntent(@NonNull Activity activity) {
        LogUtil.crashlyticsLog(TAG, "getPendingIntent: Activity: %s", activity.getClass().getSimpleName());
        // The intent names only the activity's class, so the SDK returns the user to a fresh or
        // existing instance of that screen, not to the activity object passed in.
        Intent resultIntent = new Intent(mContext, activity.getClass());

        //  The TaskStackBuilder creates a synthetic back stack for the Intent so that pressing the
        //  back button brings the user to the correct screen.
        return TaskStackBuilder.create(mContext)
                .addNextIntentWithParentStack(resultIntent)
                .getPendingIntent(-1, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @SuppressLint("HandlerLeak")
    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;

            LogUtil.crashlyticsLog(TAG, "Waze message handler: type=%d", what);
            // msg.what is read as the ordinal of Waze_Message, so the SDK's numbering must match
            // that enum's declaration order; a value outside it throws
            // ArrayIndexOutOfBoundsException.
            WazeSDKManager.Waze_Message message = WazeSDKManager.Waze_Message.values()[what];
            LogUtil.crashlyticsLog(TAG, "Message: %s", message);

            switch (message) {
                case Waze_Message_CONNECTION_STATUS:
                    String status = msg.getData().getString(WazeDataKeys.STATUS.toString());

                    // Boolean.valueOf is true only for "true" in any letter case; "false", any
                    // other text or a missing key (null) all give false and lead to terminateSDK,
                    // so the next launch starts with initSDK again.
                    isConnected = Boolean.valueOf(status);
                    LogUtil.crashlyticsLog(TAG, "isWazeConnected: %b", isConnected);
                    if (!isConnected) {
                        mWazeSDKManager.terminateSDK();
                    }
                    break;
                case Waze_Message_ETA:
                    String eta = msg.getData().getString(WazeDataKeys.ETA_MINUTES.toString());

                    // TODO: update the estimated time to arrival display.
                    LogUtil.crashlyticsLog(TAG, "ETA (minutes): %s", eta);
                    break;
                case Waze_Message_INSTRUCTION:
                    String instruction = msg.getData().getString(WazeDataKeys.INSTRUCTIONS.toString());

                    // TODO: update the next navigation instruction display.
                    LogUtil.crashlyticsLog(TAG, "Instruction: %s", instruction);
                    break;
                case Waze_Message_INSTRUCTION_EXIT:
                    String instructionExit = msg.getData().getString(WazeDataKeys.INSTRUCTION_EXIT.toString());

                    // TODO: update the navigation instruction exit number.
                    LogUtil.crashlyticsLog(TAG, "Instruction Exit: %s", instructionExit);
                    break;
                case Waze_Message_DISTANCE:
                    // The meter value and the display string arrive under separate keys in the
                    // same bundle; either may be null if the SDK omits it.
                    String distanceMeters = msg.getData().getString(WazeDataKeys.DISTANCE_METERS.toString());
                    String distanceDisplay = msg.getData().getString(WazeDataKeys.DISTANCE_DISPLAY.toString());

                    // TODO: display the remaining distance, either from the meters value or the display string.
                    LogUtil.crashlyticsLog(TAG, "Distance (meters): %s, Display distance: %s",
                            distanceMeters, distanceDisplay);
                    break;
                case Waze_Message_ROUTE:
                    String geoJson = msg.getData().getString(WazeDataKeys.GeoJson.toString());

                    // TODO: parse the GeoJSON route geometry to display the route on a map.
                    LogUtil.crashlyticsLog(TAG, "Route geometry: %s", geoJson);
                    break;
            }
        }
    }

    /**
     * Each constant's name, through toString, is the exact bundle key read in handleMessage, so
     * renaming a constant, including the mixed-case GeoJson, changes which value is looked up.
     */
    private enum WazeDataKeys {
        STATUS,
        ETA_MINUTES,
        INSTRUCTIONS,
        INSTRUCTION_EXIT,
        DISTANCE_METERS,
        DISTANCE_DISPLAY,
        GeoJson
    }
}
