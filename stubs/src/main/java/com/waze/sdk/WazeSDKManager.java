// Stand-in for the Waze SDK's com.waze.sdk.WazeSDKManager (the registry does not serve the Waze SDK): keeps the requests, talks to no Waze app.
package com.waze.sdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Messenger;

public class WazeSDKManager {
    public enum Waze_Message {
        Waze_Message_CONNECTION_STATUS,
        Waze_Message_ETA,
        Waze_Message_INSTRUCTION,
        Waze_Message_INSTRUCTION_EXIT,
        Waze_Message_DISTANCE,
        Waze_Message_ROUTE
    }

    private static final WazeSDKManager instance = new WazeSDKManager();

    private Messenger messenger;
    private PendingIntent openMeIntent;

    public static WazeSDKManager getInstance() {
        return instance;
    }

    /** The installed Waze app's version name, or null when Waze is not installed. */
    public String getWazebuildnumber(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.waze", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void initSDK(Context context, Messenger messenger, PendingIntent openMeIntent, double lon, double lat, String address) {
        this.messenger = messenger;
        this.openMeIntent = openMeIntent;
    }

    public void driveRequest(double lon, double lat) {
    }

    public void searchRequestWithNavigation(String address, double lon, double lat) {
    }

    public void terminateSDK() {
        messenger = null;
        openMeIntent = null;
    }
}
