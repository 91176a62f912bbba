package co.lorbemex.android.app;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window and task handling of the call screens: the incoming call shows over the lock screen,
 * and a call screen that is done leaves with its task.
 */
public final class CallLifecycle {

    private CallLifecycle() {
    }

    /**
     * Shows the activity over the lock screen, turns the screen on and keeps it on.
     */
    public static void configureWindow(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Finishes the activity together with its task. Activities may call this from their own
     * finish(), as it does not call finish() again.
     */
    public static void finishActivity(Activity activity) {
        activity.finishAndRemoveTask();
    }

    /**
     * Closes the call screen once the call has ended.
     */
    public static void end(Activity activity) {
        activity.finish();
    }

    /**
     * Closes the current screen so that a new scheduling flow starts from a cleared state.
     */
    public static void reset(Activity activity) {
        activity.finish();
    }
}
