// Stand-in for the Appboy SDK's com.appboy.AppboyLifecycleCallbackListener (the registry does not serve the Appboy SDK):
// no sessions are reported; the activity on screen is registered with the in-app message manager, which shows in-app
// messages there.
package com.appboy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.appboy.ui.inappmessage.AppboyInAppMessageManager;

public class AppboyLifecycleCallbackListener implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppboyInAppMessageManager.getInstance().registerInAppMessageManager(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppboyInAppMessageManager.getInstance().unregisterInAppMessageManager(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
